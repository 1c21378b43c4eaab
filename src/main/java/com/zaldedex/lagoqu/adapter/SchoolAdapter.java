/*
 * Lists school names from a search result. setData swaps in the result list, and the caller then
 * redraws the list.
 */
package com.zaldedex.lagoqu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.model.School;

import java.util.List;

/**
 * School search results by name; getItem gives the School.DatasBean.
 */
public class SchoolAdapter extends BaseAdapter {

    private Context context;
    private List<School.DatasBean> schools;

    public SchoolAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<School.DatasBean> schools) {
        // The list is kept by reference and may be null, which getCount treats as no rows; this
        // method does not redraw the list.
        this.schools = schools;
    }

    @Override
    public int getCount() {
        return schools == null ? 0 : schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_school, null);
        }
        TextView tvSchoolName = (TextView) convertView.findViewById(R.id.tv_school_name);
        // Each row shows only schoolname; getItem still gives the whole bean.
        tvSchoolName.setText(schools.get(position).getSchoolname());
        return convertView;
    }
}
