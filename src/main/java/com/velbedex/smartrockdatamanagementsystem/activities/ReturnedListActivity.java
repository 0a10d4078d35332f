/*
 * Lists the records of one point that the server returns under roundtripList. It opens
 * ReturnLogActivity either to add a record or to show a tapped one. onCreate reads pointId, sends
 * the list request and builds the adapter on the list field. The handler then parses the JSON
 * reply into ReturnedObject entries, appends them to that same list and notifies the adapter.
 */
package com.velbedex.smartrockdatamanagementsystem.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.adapter.ReturnedListAdapter;
import com.velbedex.smartrockdatamanagementsystem.common.Commons;
import com.velbedex.smartrockdatamanagementsystem.entity.ReturnedObject;
import com.velbedex.smartrockdatamanagementsystem.utils.HttpUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnedListActivity extends BasicActivity implements AdapterView.OnItemClickListener {

    private Context context;
    private ConstraintLayout head;
    private ListView listView;
    private ImageView returnButton, addButton;
    /**
     * Created in intData and given by reference to the adapter, so entries the handler appends
     * here show after notifyDataSetChanged.
     */
    private ArrayList<ReturnedObject> list;
    ReturnedListAdapter listViewAdapter;

     /**
      * Defaults to -1 when the extra is missing; it is sent as the query filter and forwarded to
      * ReturnLogActivity.
      */
     private int pointId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returned_list);

        head = findViewById(R.id.bolck_titlebar);
        TextView textView = head.findViewById(R.id.titleView);
        textView.setText("回次记录列表");

        returnButton = head.findViewById(R.id.title_left_button);
        returnButton.setOnClickListener(listener);

        Drawable rightdrawable = this.getResources().getDrawable(R.mipmap.icon_add);
        addButton = head.findViewById(R.id.title_right_button);
        addButton.setVisibility(View.VISIBLE);
        addButton.setImageDrawable(rightdrawable);
        addButton.setOnClickListener(listener);

        context = getApplicationContext();
        pointId = getIntent().getIntExtra("pointId", -1);

        // intData runs before initListView because it creates the list the adapter is built on.
        intData();

        initListView();
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_left_button:
                    finish();
                    break;
                case R.id.title_right_button:
                    // The add button opens ReturnLogActivity with pointId only and no
                    // returnedObject extra.
                    Intent intent = new Intent();
                    intent.setClass(ReturnedListActivity.this, ReturnLogActivity.class);
                    intent.putExtra("pointId", pointId);
                    startActivity(intent);
                    break;
            }
        }
    };

    void intData(){
        list = new ArrayList<>();

        RequestParams params=new RequestParams();
        // The point filter is sent as the field queryMap.point, for example queryMap.point=12.
        params.put("queryMap.point",String.valueOf(pointId));
        HttpUtils.getHttpJsonString(context, Commons.BASE_URL+Commons.ROUNDTRIP_LIST, params, handler,0);
    }

    void initListView(){
        listView =findViewById(R.id.listviewId);
        listViewAdapter = new ReturnedListAdapter(this,list);
        listView.setAdapter(listViewAdapter);

        listView.setOnItemClickListener(this);
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message is treated as a list reply, and its JSON text is read from the
            // jsonString bundle entry.
            String jsonString = (String) msg.getData().get("jsonString");
            try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // getJSONArray throws JSONException when roundtripList is missing or is not an
                    // array, which ends in the failure toast.
                    JSONArray jsonArray = jsonObject.getJSONArray("roundtripList");
                    // An empty array leaves both the list and the view unchanged.
                    if (jsonArray!=null && jsonArray.length()>0){
                        for (int i = 0; i < jsonArray.length(); i++) {
                            //解析出的JSONArray中包含了JSONObject的实体
                            JSONObject listIteamStr = jsonArray.getJSONObject(i);
                            //使用fastjson解析实体
                            ReturnedObject groupModel = JSON.parseObject(listIteamStr.toString(), ReturnedObject.class);
                            list.add(groupModel);
                        }

                        // The adapter is notified once after the whole batch rather than once per
                        // item.
                        listViewAdapter.notifyDataSetChanged();
                    }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(ReturnedListActivity.this, "回次记录加载失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(ReturnedListActivity.this, ReturnLogActivity.class);
        intent.putExtra("pointId", pointId);
        // position indexes list directly, matching the order in which entries were appended.
        ReturnedObject object = list.get(position);
        Bundle b = new Bundle();
        // The tapped record is passed as a Parcelable under returnedObject, alongside pointId.
        b.putParcelable("returnedObject", object);
        intent.putExtras(b);
        startActivity(intent);
    }
}
