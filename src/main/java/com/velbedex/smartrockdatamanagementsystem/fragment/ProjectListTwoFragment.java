/*
 * Shows a project's details and lets the user link a project to their account by entering a code.
 * When the host activity's intent carries a positive projectId, the fields are filled from the
 * local project table and the link icon is hidden. Otherwise tapping the link icon sends the code
 * and user id over HTTP while the shared progress dialog is showing. The handler then parses the
 * project JSON, fills the same fields through initView, and inserts or updates the local row for
 * that user and project. Making the fragment visible again after it was hidden clears every field.
 */
package com.velbedex.smartrockdatamanagementsystem.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.activities.OfflineMapActivity;
import com.velbedex.smartrockdatamanagementsystem.activities.ProjectDetailActivity;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.db.DBAccessory;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.City;
import com.velbedex.smartrockdatamanagementsystem.entity.DBProjectEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.District;
import com.velbedex.smartrockdatamanagementsystem.entity.Project;
import com.velbedex.smartrockdatamanagementsystem.entity.Province;
import com.velbedex.smartrockdatamanagementsystem.myview.MyProgressDialog;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for itself, for the title back icon and for the link icon; the constructor's
 * arguments must be supplied before onCreateView runs.
 */
public class ProjectListTwoFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.tv_relevance_project_detail)
    ImageView relevance;
    @BindView(R.id.et_projectcode_project_detail)
    TextView projectCode;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_code2)
    TextView et_code2;
    @BindView(R.id.tv_name_project_detail)
    TextView projectName;
    @BindView(R.id.tv_principal_project_detail)
    TextView principal;
    @BindView(R.id.tv_company_project_detail)
    TextView company;
    @BindView(R.id.tv_owner_project_detail)
    TextView owner;
    @BindView(R.id.tv_address_project_detail)
    TextView address;
    @BindView(R.id.tv_start_time_project_detail)
    TextView startTime;
    @BindView(R.id.tv_end_time_project_detail)
    TextView endTime;
    @BindView(R.id.et_description_pj)
    EditText description;
    ImageView back;
    TextView title;
    ImageView ivTitle;
    ImageView right;
    public DBAccessory dbAccessory;
    private DBProjectEntity projectEntity;
    public Context context;
    public SharedPreferences sharedPreferences;
    /**
     * Created once in the constructor and reused, so each link request puts the current code and
     * user id into the same object again.
     */
    RequestParams params;
    public MyProgressDialog dialog;
    private int userId;
    /**
     * Read from the host activity's intent in onCreateView, with -1 when absent; only values above
     * zero count as an existing project.
     */
    private int projectId;
    public ProjectListTwoFragment(int userId,Context context,DBAccessory dbAccessory,MyProgressDialog dialog,SharedPreferences sharedPreferences){
        this.userId=userId;
        this.context=context;
        this.dbAccessory=dbAccessory;
        this.dialog=dialog;
        this.sharedPreferences=sharedPreferences;
        params=new RequestParams();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the annotated fields first; the title bar views are then looked up by
        // hand because they carry no binding annotations.
        View view = inflater.inflate(R.layout.activity_project_two_fragment, container, false);
        ButterKnife.bind(this,view);
        back=view.findViewById(R.id.iv_title_back);
        title=view.findViewById(R.id.tv_title_title);
        right=view.findViewById(R.id.iv_title_right);
        ivTitle=view.findViewById(R.id.iv_title_title);
        back.setOnClickListener(this);
        // Both title icons are hidden, so the back case in onClick is only reached if something
        // shows the icon again.
        back.setVisibility(View.GONE);
        relevance.setOnClickListener(this);
        right.setVisibility(View.GONE);
        title.setText("关联项目");
        projectId=getActivity().getIntent().getIntExtra("projectId",-1);
        System.out.println("projectId="+projectId);
        // A known project is shown read-only: the link icon is hidden and the code field cannot
        // take focus. For example, projectId 7 loads the local row with project id "7", while -1
        // or 0 leaves the fields empty for linking.
        if(projectId>0){
            relevance.setVisibility(View.GONE);
            projectCode.setFocusable(false);
            projectEntity=DBInitBasicsData.dbProject.getProjectByProjectId(String.valueOf(projectId));
            initView(projectEntity);
        }
        return view;
    }
    /**
     * Copies the entity into the views. Both the local load and a successful link response use it,
     * so the fields always have the same source layout: projectCode comes from getCode and
     * et_code2 from getProjectCode.
     */
    private void initView(DBProjectEntity projectEntity){
        projectName.setText(projectEntity.getProjectName());
        principal.setText(projectEntity.getPrincipal());
        company.setText(projectEntity.getCompany());
        owner.setText(projectEntity.getOwner());
        address.setText(projectEntity.getAddress());
        startTime.setText(projectEntity.getStartTime());
        endTime.setText(projectEntity.getEndTime());
        description.setText(projectEntity.getDescription());
        et_code2.setText(projectEntity.getProjectCode());
        projectCode.setText(projectEntity.getCode());
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            et_code.setText("");
            et_code2.setText("");
            projectCode.setText("");
            projectName.setText("");
            principal.setText("");
            company.setText("");
            owner.setText("");
            address.setText("");
            startTime.setText("");
            endTime.setText("");
            description.setText("");
        }

    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()){
            case R.id.iv_title_back:
                // The host activity gets result code 32 before it finishes, the same value
                // onKeyDown sets.
                getActivity().setResult(32);
                getActivity().finish();
                break;
            case R.id.tv_relevance_project_detail:
                String code = et_code.getText().toString();
                // An empty code stops before the dialog or the request, and a toast is shown
                // instead; a non-empty code shows the dialog, which the handler dismisses.
                if(!TextUtils.isEmpty(code)){
                    params.put("projectCode",code);
                    params.put("userId",userId);
                    dialog.show();
                    // The tag 123 passed here is the msg.what value the handler checks before
                    // reading the response.
                    HttpUtils.getHttpJsonString(context,Commons.BASE_URL+Commons.ADD_PROJECT,params,handler,123);
                }else{
                    Toast.makeText(context,"关联编号为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Not a Fragment callback; it only runs if the activity forwards key events. It sets result 32
     * and then lets the activity handle the key as usual.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        getActivity().setResult(32);
        return super.getActivity().onKeyDown(keyCode, event);
    }
    /**
     * Expects JSON of the form {code, message, project}. Code 0 means the link succeeded, and the
     * project then holds nested company, manager, city, district and province objects. A
     * JSONException is printed and shown to the user as a request error toast.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The dialog is dismissed for every message, before the tag is checked, so it never
            // stays open after a reply.
            dialog.dismiss();
            Bundle data = msg.getData();
            String jsonString = data.getString("jsonString");
            if(msg.what==123){
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if(jsonObject.has("code")){
                        int code = jsonObject.getInt("code");
                        // The message is read before the code is checked, so a reply that lacks
                        // "message" goes to the catch block even when "code" is present.
                        String string = new JSONObject(jsonString).getString("message");
                        if(code==0){
                            Toast.makeText(context,string,Toast.LENGTH_SHORT).show();
                            // The project JSON is parsed twice. fastjson fills the flat fields,
                            // and org.json reads the nested company and manager objects, whose
                            // name and displayName then replace those fields as plain strings.
                            String string1 = new JSONObject(jsonString).getString("project");
                            project= JSON.parseObject(string1,Project.class);
                            String company = new JSONObject(string1).getString("company");
                            String companyName = new JSONObject(company).getString("name");
                            project.setCompany(companyName);
                            String manager = new JSONObject(string1).getString("manager");
                            String displayName = new JSONObject(manager).getString("displayName");
                            project.setManager(displayName);
                            String city = new JSONObject(string1).getString("city");
                            City city1 = JSON.parseObject(city, City.class);
                            project.city=city1;
                            String district = new JSONObject(string1).getString("district");
                            District district1 = JSON.parseObject(district, District.class);
                            project.district=district1;
                            String province = new JSONObject(string1).getString("province");
                            Province province1 = JSON.parseObject(province, Province.class);
                            project.province=province1;

                            // Builds the local row from the parsed project, with the manager's
                            // display name as the principal.
                            DBProjectEntity projectEntity1 = new DBProjectEntity();
                            projectEntity1.setUserId(userId);
                            projectEntity1.setProjectId(project.getId());
                            projectEntity1.setProjectName(project.getName());
                            projectEntity1.setProjectCode(project.getProjectCode());
                            projectEntity1.setPrincipal(project.getManager());
                            projectEntity1.setOwner(project.getOwner());
                            projectEntity1.setCompany(companyName);
                            projectEntity1.setStartTime(project.getStartTime());
                            projectEntity1.setEndTime(project.getEndTime());
                            projectEntity1.setDescription(project.getDesc());
                            // Names are joined with no separator, province then city then district
                            // then street; for example "P" + "C" + "D" + "12 Road" gives "PCD12
                            // Road".
                            projectEntity1.setAddress(project.getProvince().getName()+project.getCity().getName()+project.getDistrict().getName()+project.getAddress());
                            projectEntity1.setCode(project.getCode());
                            // The fields are shown before the database write, so the user sees the
                            // result even if saving takes longer.
                            initView(projectEntity1);
                            // The lookup matches on user id and project id. An existing row
                            // keeps its id and is updated, otherwise a new row is added, so
                            // linking twice doesn't duplicate the row.
                            List<DBProjectEntity> projectList = DBInitBasicsData.dbProject.getProjectListByUserIdandProjectId(userId+"",project.getId()+"");
                            if(projectList!=null&&projectList.size()>0){
                                projectEntity1.setId(projectList.get(0).getId());
                                DBInitBasicsData.dbProject.updateProject(projectEntity1);
                            }else{
                                DBInitBasicsData.dbProject.addProject(projectEntity1);
                            }
                        }else{
                            // A non-zero code shows the server's message and leaves the views and
                            // database unchanged.
                            Toast.makeText(context,string,Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // A reply without "code" and a parse failure both produce the same request
                        // error toast.
                        Toast.makeText(context,getResources().getString(R.string.http_error_string),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,getResources().getString(R.string.http_error_string),Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private Project project;
    /**
     * Starts the offline map for the map button or the third tab, and the project detail screen
     * with request code 23 for the right title button.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_offline_map_button:
                    Intent intent2 = new Intent();
                    intent2.setClass(context, OfflineMapActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.title_right_button:
                    Intent intent1 = new Intent();
                    intent1.setClass(context, ProjectDetailActivity.class);
                    startActivityForResult(intent1, 23);
                    break;
                case R.id.id_tab3:
                    Intent intent = new Intent();
                    intent.setClass(context, OfflineMapActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean success;

}
