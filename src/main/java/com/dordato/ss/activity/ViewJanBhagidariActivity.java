package com.dordato.ss.activity;

/**
 * The list of ViewComplainsActivity for the Jan Bhagidari reports (ReportType 2), whose view
 * opens JanBhagidariActivity.
 */
public class ViewJanBhagidariActivity extends ViewComplainsActivity {

	@Override
	public int getReportType() {
		return 2;
	}

	@Override
	public Class<?> getFormActivity() {
		return JanBhagidariActivity.class;
	}

}
