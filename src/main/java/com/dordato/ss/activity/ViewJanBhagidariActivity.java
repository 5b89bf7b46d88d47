/*
 * Specialises the shared report list through its two hooks: the report type that selects rows and
 * the form activity a row opens.
 */
package com.dordato.ss.activity;

import com.dordato.ss.db.DBConstant;

/**
 * The list of ViewComplainsActivity for the Jan Bhagidari reports (ReportType 2), whose view
 * opens JanBhagidariActivity.
 */
public class ViewJanBhagidariActivity extends ViewComplainsActivity {

	@Override
	public int getReportType() {
		return DBConstant.REPORT_TYPE_JAN_BHAGIDARI;
	}

	@Override
	public Class<?> getFormActivity() {
		return JanBhagidariActivity.class;
	}

}
