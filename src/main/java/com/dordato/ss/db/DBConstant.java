/*
 * Holds the SQLite schema for a complaint-reporting database as string constants: table and column
 * names, CREATE TABLE statements, seed INSERT statements and DROP statements. DataBaseHelper's
 * nested DBHelper runs these statements: the CREATE statements, then the seed inserts, when the
 * file is first created, and some of the DROP statements on a version change. DATABASE_DIR is the
 * only mutable field, and DataBaseHelper's constructor must set it before the database path is
 * built. Each lookup table has a local autoincrement key, a server id stored as VARCHAR and a
 * required name. ComplainType and Village rows point to a parent through the parent's server-id
 * column name.
 */
package com.dordato.ss.db;

public class DBConstant {

	/**
	 * Stays null until DataBaseHelper's constructor assigns a directory that ends with
	 * File.separator; the path is formed by plain concatenation with DATABASE_NAME, so the
	 * trailing separator is required.
	 */
	public static String DATABASE_DIR = null;
	public static final String DATABASE_NAME = "ss.sqlite";
	/**
	 * Passed to SQLiteOpenHelper; raising it makes an existing file run onUpgrade, which drops and
	 * reseeds the lookup tables.
	 */
	public static final int DATABASE_VERSION = 1;
	// Where clause operators
	public static final String OR = "OR";
	/**
	 * Suits the comparator argument of DataBaseHelper.generateWhereClause, which places this word
	 * between the column tests.
	 */
	public static final String AND = "AND";
	// Values
	public static final int YES = 1;
	/**
	 * Integer flag values, in the form SQLite stores in INTEGER columns.
	 */
	public static final int NO = 0;
	/**
	 * Values for the INTEGER UploadStatus column of the Upload table.
	 */
	public static final int UPLOAD_STATUS_SAVED = 1;
	public static final int UPLOAD_STATUS_UPLOADED = 2;
	/**
	 * Values for the INTEGER ReportType column of the Upload table.
	 */
	public static final int REPORT_TYPE_COMPLAIN = 1;
	public static final int REPORT_TYPE_JAN_BHAGIDARI = 2;
	// *** Table names
	public static final String TBL_COMPLAIN_RELATED_TO = "ComplainRelatedTo";
	public static final String TBL_COMPLAIN_TYPE = "ComplainType";
	public static final String TBL_UPLOAD = "Upload";
	public static final String TBL_TALUKA = "Taluka";
	public static final String TBL_VILLAGE = "Village";
	public static final String TBL_NAGAR_PALIKA = "NagarPalika";

	// *** Complain Related To table field names
	public static final String TBL_COMPLAIN_RELATED_TO_ID = "ComplainRelatedToId";
	/**
	 * Server id is VARCHAR while the local id is an INTEGER key, so the two are separate values
	 * even when the seed rows give them the same number.
	 */
	public static final String TBL_COMPLAIN_RELATED_TO_SERVER_ID = "ComplainRelatedToServerId";
	public static final String TBL_COMPLAIN_RELATED_TO_NAME = "ComplainRelatedToName";

	// *** Complain Type table field names
	public static final String TBL_COMPLAIN_TYPE_ID = "ComplainTypeId";
	public static final String TBL_COMPLAIN_TYPE_SERVER_ID = "ComplainTypeServerId";
	/**
	 * Uses the same string as TBL_COMPLAIN_RELATED_TO_SERVER_ID, so a ComplainType row names its
	 * parent by server id, not by local key.
	 */
	public static final String TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID = "ComplainRelatedToServerId";
	public static final String TBL_COMPLAIN_TYPE_NAME = "ComplainTypeName";

	// *** Upload table field names
	public static final String TBL_UPLOAD_UPLOAD_ID = "UploadId";
	/**
	 * The Upload columns hold one saved report; only UploadId is constrained, so a row can be
	 * inserted with any other field left null.
	 */
	public static final String TBL_UPLOAD_USERID = "UserId";
	public static final String TBL_UPLOAD_REPORT_TYPE = "ReportType";
	public static final String TBL_UPLOAD_MOBILE_NO = "MobileNo";
	public static final String TBL_UPLOAD_UPLOAD_STATUS = "UploadStatus";
	public static final String TBL_UPLOAD_FIRST_NAME= "FirstName";
	public static final String TBL_UPLOAD_MIDDLE_NAME= "MiddleName";
	public static final String TBL_UPLOAD_LAST_NAME = "LastName";
	public static final String TBL_UPLOAD_GENDER= "Gender";
	/**
	 * These reference columns share their names with the lookup tables' local key columns (for
	 * example "TalukaId" equals TBL_TALUKA_ID) but are declared VARCHAR here.
	 */
	public static final String TBL_UPLOAD_COMPLAIN_RELATED_TO_ID= "ComplainRelatedToId";
	public static final String TBL_UPLOAD_COMPLAIN_TYPE_ID= "ComplainTypeId";
	public static final String TBL_UPLOAD_COMPLAIN_DETAILS= "ComplainDetails";
	public static final String TBL_UPLOAD_NAGAR_PALIKA_ID= "NagarPalikaId";
	public static final String TBL_UPLOAD_TALUKA_ID= "TalukaId";
	public static final String TBL_UPLOAD_VILLAGE_ID= "VillageId";
	public static final String TBL_UPLOAD_WARD_NO= "WardNo";
	public static final String TBL_UPLOAD_COMPLAIN_LOCATION_ADDRESS= "ComplainLocationAddress";
	/**
	 * The duration is kept in three separate VARCHAR columns for days, months and years rather
	 * than as one number.
	 */
	public static final String TBL_UPLOAD_PROBLEM_SINCE_DAYS= "ProblemSinceDays";
	public static final String TBL_UPLOAD_PROBLEM_SINCE_MONTHS= "ProblemSinceMonths";
	public static final String TBL_UPLOAD_PROBLEM_SINCE_YEARS= "ProblemSinceYears";
	public static final String TBL_UPLOAD_GPS_LOCATION = "GPSLocation";
	public static final String TBL_UPLOAD_MEMBERS = "Members";
	public static final String TBL_UPLOAD_CONTACTS = "Contacts";
	public static final String TBL_UPLOAD_FIRST_PHOTO_PATH = "FirstPhotoPath";
	public static final String TBL_UPLOAD_SECOND_PHOTO_PATH = "SecondPhotoPath";
	/**
	 * Stored as VARCHAR, so the timestamp's format is whatever the caller writes.
	 */
	public static final String TBL_UPLOAD_DATE_TIME = "DateTime";

	// *** Taluka table field names
	public static final String TBL_TALUKA_ID = "TalukaId";
	public static final String TBL_TALUKA_SERVER_ID = "TalukaServerId";
	public static final String TBL_TALUKA_NAME = "TalukaName";
	

	// *** Village table field names
	public static final String TBL_VILLAGE_ID = "VillageId";
	public static final String TBL_VILLAGE_SERVER_ID = "VillageServerId";
	/**
	 * Same string as TBL_TALUKA_SERVER_ID, so a village links to its taluka by server id.
	 */
	public static final String TBL_VILLAGE_TALUKA_ID = "TalukaServerId";
	public static final String TBL_VILLAGE_NAME = "VillageName";

	// *** Nagar Palika table field names
	public static final String TBL_NAGAR_PALIKA_ID = "NagarPalikaId";
	public static final String TBL_NAGAR_PALIKA_SERVER_ID = "NagarPalikaServerId";
	public static final String TBL_NAGAR_PALIKA_NAME = "NagarPalikaName";
	// *** Table creation statements
	public static final String CREATE_TABLE_COMPLAIN_RELATED_TO = "CREATE TABLE IF NOT EXISTS "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ " VARCHAR, "
			+ TBL_COMPLAIN_RELATED_TO_NAME + " VARCHAR NOT NULL)";

	/**
	 * Builds, for example, "CREATE TABLE IF NOT EXISTS ComplainType (ComplainTypeId INTEGER
	 * PRIMARY KEY  AUTOINCREMENT  NOT NULL , ComplainTypeServerId VARCHAR,
	 * ComplainRelatedToServerId VARCHAR, ComplainTypeName VARCHAR NOT NULL)"; the doubled spaces
	 * are harmless to SQLite.
	 */
	public static final String CREATE_TABLE_COMPLAIN_TYPE = "CREATE TABLE IF NOT EXISTS "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ " VARCHAR, "
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ " VARCHAR, "
			+ TBL_COMPLAIN_TYPE_NAME + " VARCHAR NOT NULL)";

	/**
	 * IF NOT EXISTS lets onCreate run again after onUpgrade without failing on a table that was
	 * not dropped.
	 */
	public static final String CREATE_TABLE_TALUKA = "CREATE TABLE IF NOT EXISTS "
			+ TBL_TALUKA
			+ " ("
			+ TBL_TALUKA_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_TALUKA_SERVER_ID
			+ " VARCHAR, "
			+ TBL_TALUKA_NAME
			+ " VARCHAR NOT NULL)";

	/**
	 * Village adds a taluka server-id column between its own server id and its name, matching the
	 * column order the village inserts use.
	 */
	public static final String CREATE_TABLE_VILLAGE = "CREATE TABLE IF NOT EXISTS "
			+ TBL_VILLAGE
			+ " ("
			+ TBL_VILLAGE_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_VILLAGE_SERVER_ID
			+ " VARCHAR, "
			+ TBL_VILLAGE_TALUKA_ID
			+ " VARCHAR, "
			+ TBL_VILLAGE_NAME + " VARCHAR NOT NULL)";

	/**
	 * NagarPalika has no parent column, unlike Village and ComplainType.
	 */
	public static final String CREATE_TABLE_NAGAR_PALIKA = "CREATE TABLE IF NOT EXISTS "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ " VARCHAR, "
			+ TBL_NAGAR_PALIKA_NAME + " VARCHAR NOT NULL)";

	/**
	 * Upload has no NOT NULL columns apart from its key, and every reference column is text, so
	 * the database does not check that referenced lookup rows exist.
	 */
	public static final String CREATE_TABLE_UPLOAD = "CREATE TABLE IF NOT EXISTS "
			+ TBL_UPLOAD
			+ " ("
			+ TBL_UPLOAD_UPLOAD_ID
			+ " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , "
			+ TBL_UPLOAD_USERID
			+ " INTEGER, "
			+ TBL_UPLOAD_REPORT_TYPE
			+ " INTEGER, "
			+ TBL_UPLOAD_MOBILE_NO
			+ " VARCHAR, "
			+ TBL_UPLOAD_UPLOAD_STATUS
			+ " INTEGER , "
			+ TBL_UPLOAD_FIRST_NAME
			+ " VARCHAR , "
			+ TBL_UPLOAD_MIDDLE_NAME
			+ " VARCHAR , "		
			+ TBL_UPLOAD_LAST_NAME
			+ " VARCHAR , "		
			+ TBL_UPLOAD_GENDER
			+ " VARCHAR , "		
			+ TBL_UPLOAD_COMPLAIN_RELATED_TO_ID
			+ " VARCHAR , "		
			+ TBL_UPLOAD_COMPLAIN_TYPE_ID
			+ " VARCHAR , "		
			+ TBL_UPLOAD_COMPLAIN_DETAILS
			+ " VARCHAR , "		
			+ TBL_UPLOAD_NAGAR_PALIKA_ID
			+ " VARCHAR , "		
			+ TBL_UPLOAD_TALUKA_ID
			+ " VARCHAR , "		
			+ TBL_UPLOAD_VILLAGE_ID
			+ " VARCHAR , "		
			+ TBL_UPLOAD_WARD_NO
			+ " VARCHAR , "		
			+ TBL_UPLOAD_COMPLAIN_LOCATION_ADDRESS
			+ " VARCHAR , "	
			+ TBL_UPLOAD_PROBLEM_SINCE_DAYS
			+ " VARCHAR , "				
			+ TBL_UPLOAD_PROBLEM_SINCE_MONTHS
			+ " VARCHAR , "
			+ TBL_UPLOAD_PROBLEM_SINCE_YEARS
			+ " VARCHAR , "
			+ TBL_UPLOAD_GPS_LOCATION
			+ " VARCHAR , "
			+ TBL_UPLOAD_MEMBERS
			+ " VARCHAR , "
			+ TBL_UPLOAD_CONTACTS
			+ " VARCHAR , "
			+ TBL_UPLOAD_FIRST_PHOTO_PATH
			+ " VARCHAR , "				
			+ TBL_UPLOAD_SECOND_PHOTO_PATH
			+ " VARCHAR , "
			+ TBL_UPLOAD_DATE_TIME + " VARCHAR)";	

	/**
	 * Each seed insert gives the local key explicitly, and with the same value as the server id;
	 * running these on a table that already holds those keys fails on the primary key, so they
	 * belong only after the table is freshly created.
	 */
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO1 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (1,1,'Water')";
	
	public static final String INSERT_INTO_COMPLAIN_RELATED_TO2 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (2,2,'Streetlight')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO3 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (3,3,'Drainage')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO4 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (4,4,'Illegal holding')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO5 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (5,5,'Food adulteration')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO6 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (6,6,'Public toilet')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO7 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (7,7,'Dead animal')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO8 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (8,8,'Fallen trees')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO9 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (9,9,'Public toilet')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO10 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (10,10,'Mosquito')";

	public static final String INSERT_INTO_COMPLAIN_RELATED_TO11 = "INSERT INTO "
			+ TBL_COMPLAIN_RELATED_TO
			+ " ("
			+ TBL_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_RELATED_TO_NAME
			+ ") VALUES (11,11,'Health problems')";

	// *** Insert Complain Type
	public static final String INSERT_INTO_COMPLAIN_TYPE1 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (1,1,1,'Containment water')";
	
	/**
	 * The third value is the parent's server id: rows 1 to 4 carry 1, matching the (1,1,'Water')
	 * row, and rows 5 to 8 carry 3, matching (3,3,'Drainage').
	 */
	public static final String INSERT_INTO_COMPLAIN_TYPE2 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (2,2,1,'Water Leakage')";

	public static final String INSERT_INTO_COMPLAIN_TYPE3 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (3,3,1,'No water')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE4 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (4,4,1,'Insufficient water')";
	
	
	public static final String INSERT_INTO_COMPLAIN_TYPE5 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (5,5,3,'No drainage cover')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE6 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (6,6,3,'Open drainage cover')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE7 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (7,7,3,'Drainage line chock up')";
	
	public static final String INSERT_INTO_COMPLAIN_TYPE8 = "INSERT INTO "
			+ TBL_COMPLAIN_TYPE
			+ " ("
			+ TBL_COMPLAIN_TYPE_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_SERVER_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_COMPLAIN_RELATED_TO_ID
			+ ","
			+ TBL_COMPLAIN_TYPE_NAME
			+ ") VALUES (8,8,3,'Drainage leak up')";
	
	
	// *** Insert Taluka
	public static final String INSERT_INTO_TALUKA1 = "INSERT INTO "
			+ TBL_TALUKA
			+ " ("
			+ TBL_TALUKA_ID
			+ ","
			+ TBL_TALUKA_SERVER_ID
			+ ","
			+ TBL_TALUKA_NAME
			+ ") VALUES (1,1,'Taluka1')";
	
	/**
	 * Three taluka rows with server ids 1, 2 and 3 are seeded; village rows refer to them by these
	 * server ids.
	 */
	public static final String INSERT_INTO_TALUKA2 = "INSERT INTO "
			+ TBL_TALUKA
			+ " ("
			+ TBL_TALUKA_ID
			+ ","
			+ TBL_TALUKA_SERVER_ID
			+ ","
			+ TBL_TALUKA_NAME
			+ ") VALUES (2,2,'Taluka2')";
	
	public static final String INSERT_INTO_TALUKA3 = "INSERT INTO "
			+ TBL_TALUKA
			+ " ("
			+ TBL_TALUKA_ID
			+ ","
			+ TBL_TALUKA_SERVER_ID
			+ ","
			+ TBL_TALUKA_NAME
			+ ") VALUES (3,3,'Taluka3')";
	
	
	// *** Insert Village
	public static final String INSERT_INTO_VILLAGE1 = "INSERT INTO "
			+ TBL_VILLAGE
			+ " ("
			+ TBL_VILLAGE_ID
			+ ","
			+ TBL_VILLAGE_SERVER_ID
			+ ","
			+ TBL_VILLAGE_TALUKA_ID
			+ ","
			+ TBL_VILLAGE_NAME
			+ ") VALUES (1,1,1,'Village1')";
	
	public static final String INSERT_INTO_VILLAGE2 = "INSERT INTO "
			+ TBL_VILLAGE
			+ " ("
			+ TBL_VILLAGE_ID
			+ ","
			+ TBL_VILLAGE_SERVER_ID
			+ ","
			+ TBL_VILLAGE_TALUKA_ID			
			+ ","
			+ TBL_VILLAGE_NAME
			+ ") VALUES (2,2,1,'Village2')";
	
	/**
	 * This and the next village carry taluka server id 2, while the first two carry 1; no village
	 * carries 3, so filtering villages by TalukaServerId 3 returns no rows.
	 */
	public static final String INSERT_INTO_VILLAGE3 = "INSERT INTO "
			+ TBL_VILLAGE
			+ " ("
			+ TBL_VILLAGE_ID
			+ ","
			+ TBL_VILLAGE_SERVER_ID
			+ ","
			+ TBL_VILLAGE_TALUKA_ID		
			+ ","
			+ TBL_VILLAGE_NAME
			+ ") VALUES (3,3,2,'Village3')";
	
	public static final String INSERT_INTO_VILLAGE4 = "INSERT INTO "
			+ TBL_VILLAGE
			+ " ("
			+ TBL_VILLAGE_ID
			+ ","
			+ TBL_VILLAGE_SERVER_ID
			+ ","
			+ TBL_VILLAGE_TALUKA_ID			
			+ ","
			+ TBL_VILLAGE_NAME
			+ ") VALUES (4,4,2,'Village4')";
		
	
	// *** Insert Nagar Palika
	public static final String INSERT_INTO_NAGAR_PALIKA1 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (1,1,'Himmatnagar')";
	
	/**
	 * Eight NagarPalika rows are seeded with keys 1 to 8, each with an equal server id.
	 */
	public static final String INSERT_INTO_NAGAR_PALIKA2 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (2,2,'Modasa')";

	public static final String INSERT_INTO_NAGAR_PALIKA3 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (3,3,'Idar')";

	public static final String INSERT_INTO_NAGAR_PALIKA4 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (4,4,'Khedbrahma')";

	public static final String INSERT_INTO_NAGAR_PALIKA5 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (5,5,'Prantij')";

	public static final String INSERT_INTO_NAGAR_PALIKA6 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (6,6,'Talod')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA7 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (7,7,'Vadali')";
	
	public static final String INSERT_INTO_NAGAR_PALIKA8 = "INSERT INTO "
			+ TBL_NAGAR_PALIKA
			+ " ("
			+ TBL_NAGAR_PALIKA_ID
			+ ","
			+ TBL_NAGAR_PALIKA_SERVER_ID
			+ ","
			+ TBL_NAGAR_PALIKA_NAME
			+ ") VALUES (8,8,'Bayad')";

	/**
	 * IF EXISTS keeps these statements from failing when a table is absent, so onUpgrade can run
	 * them on a file missing any of the tables.
	 */
	public static final String DROP_TABLE_COMPLAIN_RELATED_TO = "DROP TABLE IF EXISTS "
			+ TBL_COMPLAIN_RELATED_TO;
	public static final String DROP_TABLE_COMPLAIN_TYPE = "DROP TABLE IF EXISTS "
			+ TBL_COMPLAIN_TYPE;
	public static final String DROP_TABLE_NAGAR_PALIKA = "DROP TABLE IF EXISTS "
			+ TBL_NAGAR_PALIKA;
	public static final String DROP_TABLE_UPLOAD = "DROP TABLE IF EXISTS "
			+ TBL_UPLOAD;
	public static final String DROP_TABLE_TALUKA = "DROP TABLE IF EXISTS "
			+ TBL_TALUKA;
	public static final String DROP_TABLE_VILLAGE = "DROP TABLE IF EXISTS "
			+ TBL_VILLAGE;
}
