/*
 * Binds stored reports to rows of row_complain. getView reuses a recycled row when the list view
 * offers one and refills its name, date and status text from the UploadVo at that position.
 * setData swaps the whole list and asks the view to redraw, and a null list shows as no rows
 * instead of failing.
 */
package com.dordato.ss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dordato.ss.R;
import com.dordato.ss.db.DBConstant;
import com.dordato.ss.vo.UploadVo;

import java.util.ArrayList;

/**
 * One row per stored report: its name, its date and whether it is uploaded.
 */
public class ComplainAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<UploadVo> uploads = null;

	public ComplainAdapter(Context context, ArrayList<UploadVo> uploads) {
		this.context = context;
		this.uploads = uploads;
	}

	/**
	 * Replaces the rows with the given reports.
	 */
	public void setData(ArrayList<UploadVo> uploads) {
		this.uploads = uploads;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return uploads == null ? 0 : uploads.size();
	}

	@Override
	public Object getItem(int position) {
		return uploads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the report's uploadId, so item clicks carry the stored report's id, not
		// its position.
		return uploads.get(position).getUploadId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflating with the parent but false attaches nothing yet, but still gives the row the
		// parent's layout parameters.
		if (row == null)
			row = LayoutInflater.from(context).inflate(R.layout.row_complain, parent, false);

		// Any status other than UPLOAD_STATUS_UPLOADED, including 0 for an unset value, shows as
		// pending.
		UploadVo uploadVo = uploads.get(position);
		((TextView) row.findViewById(R.id.tv_row_name)).setText(uploadVo.getFirstName());
		((TextView) row.findViewById(R.id.tv_row_date)).setText(uploadVo.getDateTime());
		// Status 1 is pending, status 2 is uploaded.
		((TextView) row.findViewById(R.id.tv_row_status)).setText(uploadVo.getUploadStatus() == DBConstant.UPLOAD_STATUS_UPLOADED ? R.string.row_status_uploaded
				: R.string.row_status_pending);
		return row;
	}

}
