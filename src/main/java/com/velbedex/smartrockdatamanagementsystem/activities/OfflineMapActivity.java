package com.velbedex.smartrockdatamanagementsystem.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.fragment.ProjectListThreeFragment;

/**
 * 离线地图：与项目列表第 3 个标签页相同的离线地图管理页面，带返回按钮。
 * 城市列表页打开时，片段隐藏本页的标题栏（如同在项目列表中隐藏底部标签栏），由片段自己的返回图标回到下载管理页。
 */
public class OfflineMapActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fragment has no empty constructor and is added below, so the fragment state saved
        // before a recreation is not restored.
        super.onCreate(null);
        hideStatusBar(getWindow());
        setContentView(R.layout.activity_offline_map);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.offline_map_title_layout);
        getFragmentManager().beginTransaction()
                .add(R.id.offline_map_content, new ProjectListThreeFragment(this, titleLayout))
                .commit();
    }
}
