/*
 * Lets the user pick a school by typing, then hands the choice back to the calling activity. Each
 * edit that leaves non-blank text sends a RequestSchool search, and its answer arrives in
 * getSchool, which replaces the list data. Tapping a row stores that school's name and id and
 * writes the name into the input, which starts one more search. The confirm button packs the typed
 * text and, when it applies, the stored id into the result. initView uses the bound views and
 * mContext, so the bind in setContentView has to have run first.
 */
package com.zaldedex.lagoqu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.StringRequest;
import com.zaldedex.lagoqu.R;
import com.zaldedex.lagoqu.adapter.SchoolAdapter;
import com.zaldedex.lagoqu.base.BaseActivity;
import com.zaldedex.lagoqu.model.School;
import com.zaldedex.lagoqu.net.request.RequestSchool;

import java.util.List;

public class SchoolSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher,RequestSchool.OnGetSchoolListener, AdapterView.OnItemClickListener {

    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_word)
    EditText etWord;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_right_confirm)
    ImageView ivRightConfirm;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    private RequestSchool requestSchool;
    private SchoolAdapter adapter;
    private Context mContext;
    private String school;
    /**
     * Name and id of the last tapped row; both stay null until a row is tapped.
     */
    private String member_school_name;
    private String member_school_id;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_school_search);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void initView() {
        tvTitle.setText("选择学校");
        ivBack.setImageResource(R.drawable.iv_x_left);
        ivRightConfirm.setImageResource(R.drawable.iv_confrim_right);
        rlRight.setVisibility(View.VISIBLE);
        rlBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        // The activity itself is the watcher, so every edit, typed or set in code, reaches
        // onTextChanged.
        etWord.addTextChangedListener(this);
        requestSchool = new RequestSchool();
        requestSchool.setOnGetSchoolListener(this);
        adapter = new SchoolAdapter(mContext);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_right:
                // The returned name is whatever the field holds now. The id is that of the last
                // tapped list item while the field still holds its name, else null.
                String s = etWord.getText().toString().trim();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("member_school_id", s.equals(member_school_name) ? member_school_id : null);
                bundle.putString("member_school_name", s);
                intent.putExtras(bundle);
                // The caller receives result code 0 together with the two extras.
                setResult(0, intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Also runs for the setText in onItemClick, so choosing a row searches again for the chosen
     * name. Blank or all-space text sends nothing and leaves the previous list showing.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String word = etWord.getText().toString().trim();
        if (!"".equals(word)) {
            StringRequest schoolRequest = requestSchool.getSchool(word);
            executeRequest(schoolRequest);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * A null answer leaves the list as it was; otherwise the new data replaces the old before the
     * redraw.
     */
    @Override
    public void getSchool(School schoolJson) {

        if (schoolJson != null) {
            List<School.DatasBean> datas = schoolJson.getDatas();
            adapter.setData(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is read at the tapped position from the adapter, so it comes from the data last
        // set in getSchool.
        School.DatasBean item = (School.DatasBean) adapter.getItem(position);
        member_school_name = item.getSchoolname();
        member_school_id = item.getSchoolid();
        etWord.setText(member_school_name);
    }
}
