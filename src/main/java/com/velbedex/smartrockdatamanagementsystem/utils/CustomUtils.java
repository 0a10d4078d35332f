/*
 * Keeps the option lists behind a user's spinners and checkbox groups. The add methods append
 * entries to a list. User-defined values copy the title and parent of the list's first entry,
 * while marker entries carry only a name taken from string resources. deleteDefinedSelf drops the
 * last entry. Each compareList method reloads a spinner's options from the database for this user
 * and adds any options beyond the caller's list to the checkbox list. It then ticks each checkbox
 * named in the saved content, whose values are separated by "、".
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.content.Context;

import com.velbedex.smartrockdatamanagementsystem.R;
import com.velbedex.smartrockdatamanagementsystem.db.DBInitBasicsData;
import com.velbedex.smartrockdatamanagementsystem.entity.CheckBoxEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.CompareListEntity;
import com.velbedex.smartrockdatamanagementsystem.entity.SpinnerEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomUtils {

    private int userId;
    private Context context;
    /**
     * Holds the latest query result; each compareList call overwrites it.
     */
    public List<SpinnerEntity> spListTemp;

    public CustomUtils(int userId, Context context) {
        this.userId = userId;
        this.context = context;
    }

    //添加自定义
    public void addDefinedSelfData(List<SpinnerEntity> spList, String data) {
        SpinnerEntity spDefinedSelfData = new SpinnerEntity();
        spDefinedSelfData.setDbUserId(userId);
        // spList must not be empty: get(0) throws IndexOutOfBoundsException otherwise.
        spDefinedSelfData.setDbSpinnerTitle(spList.get(0).getDbSpinnerTitle());
        spDefinedSelfData.setDbFatherName(spList.get(0).getDbFatherName());
        spDefinedSelfData.setDbName(data);//添加用户自定义数据
        spList.add(spDefinedSelfData);
    }

    public void addDefinedSelf(List<SpinnerEntity> spList) {
        SpinnerEntity spDefinedSelf = new SpinnerEntity();
        // This entry sets only a name: it has no user id, title or parent.
        spDefinedSelf.setDbName(context.getResources().getString(R.string.defined_self));
        spList.add(spDefinedSelf);
    }

    //添加不宜标记
    public void addEliminate(List<SpinnerEntity> spList) {
        SpinnerEntity spDefinedNotSelf = new SpinnerEntity();
        // Like addDefinedSelf, this sets only the name, here from R.string.eliminate.
        spDefinedNotSelf.setDbName(context.getResources().getString(R.string.eliminate));
        spList.add(spDefinedNotSelf);
    }

    public void addEliminate2(List<SpinnerEntity> spList) {
        SpinnerEntity spDefinedNotSelf = new SpinnerEntity();
        spDefinedNotSelf.setDbName(context.getResources().getString(R.string.eliminate2));
        spList.add(spDefinedNotSelf);
    }

    //删除自定义
    public void deleteDefinedSelf(List<SpinnerEntity> spList) {
        //删除自定义  重新定义数据
        spList.remove(spList.size() - 1);

    }

    //判断是否需要更新checkbox
    public CompareListEntity compareList(String spinnerTitle, String dbSpinnerTitle, CompareListEntity compareListEntity) {
        // The caller's list stands for the options already shown; the database query below may be
        // longer.
        List<SpinnerEntity> spList = compareListEntity.getSpList();
        ArrayList<CheckBoxEntity> cbList = compareListEntity.getCbList();
        String content = compareListEntity.getContent();
        // The user id is passed to the query as a string.
        spListTemp = DBInitBasicsData.dbSpinner.querySpinnerList1(String.valueOf(userId), spinnerTitle, dbSpinnerTitle);
        if (spListTemp.size() != spList.size()) {    //因用户添加自定义，导致集合长度不一致，需将新增内容添加到checkbox集合中
            // New options are taken to be the ones past the end of the caller's list. With 5 shown
            // and 7 returned, k is 0 and 1, which reads rows 5 and 6. If the query returns fewer
            // rows, the count is negative and nothing is added.
            for (int k = 0; k < spListTemp.size() - spList.size(); k++) {
                String spName = spListTemp.get(spList.size() + k).getDbName();     //spName去重：只添加新增的内容
                boolean flag = false;      //检查是否有重复元素 没有重复元素则添加“自定义”到checkbox
                // Skips a name already in the checkbox list, so repeated calls don't add it twice.
                for (int j = 0; j < cbList.size(); j++) {
                    if (cbList.get(j).getItem().equals(spName)) {   //集合中已有“自定义”元素
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    continue;
                }
                CheckBoxEntity cb1 = new CheckBoxEntity();
                cb1.setItem(spName);
                cb1.setCheck(false);
                cbList.add(cb1);
            }
            // Only the local variable is replaced; the caller's list object is left as it was.
            spList = spListTemp;
        }

        if (!(content == null || content.equals(""))) {
            // "A、B" splits into "A" and "B". Each checkbox with a matching item is ticked. Boxes
            // are only ever set to checked here, never cleared, and null or empty content ticks
            // nothing.
            String[] substr = content.split("、");
            if (!(substr == null || substr.length <= 0)) {
                for (int i = 0; i < substr.length; i++) {
                    String str = substr[i];
                    for (int j = 0; j < cbList.size(); j++) {
                        if (cbList.get(j).getItem().equals(str)) {
                            cbList.get(j).setCheck(true);
                        }
                    }
                }
            }
        }
        return new CompareListEntity(spList,cbList);
    }

    public CompareListEntity compareList2(String spinnerTitle, String dbSpinnerTitle, CompareListEntity compareListEntity) {
        List<SpinnerEntity> spList = compareListEntity.getSpList();
        ArrayList<CheckBoxEntity> cbList = compareListEntity.getCbList();
        String content = compareListEntity.getContent();
        // Same as compareList, except that the options come from querySpinnerList2.
        spListTemp = DBInitBasicsData.dbSpinner.querySpinnerList2(String.valueOf(userId), spinnerTitle, dbSpinnerTitle);
        if (spListTemp.size() != spList.size()) {     //因用户添加自定义，导致集合长度不一致，需将新增内容添加到checkbox集合中
            for (int k = 0; k < spListTemp.size() - spList.size(); k++) {
                String spName = spListTemp.get(spList.size() + k).getDbName();     //spName去重：只添加新增的内容
                boolean flag = false;      //检查是否有重复元素 没有重复元素则添加“自定义”到checkbox
                for (int j = 0; j < cbList.size(); j++) {
                    if (cbList.get(j).getItem().equals(spName)) {   //集合中已有“自定义”元素
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    continue;
                }
                CheckBoxEntity cb1 = new CheckBoxEntity();
                cb1.setItem(spName);
                cb1.setCheck(false);
                cbList.add(cb1);
            }
            spList = spListTemp;
        }

        if (!(content == null || content.equals(""))) {
            String[] substr = content.split("、");
            if (!(substr == null || substr.length <= 0)) {
                for (int i = 0; i < substr.length; i++) {
                    String str = substr[i];
                    for (int j = 0; j < cbList.size(); j++) {
                        if (cbList.get(j).getItem().equals(str)) {
                            cbList.get(j).setCheck(true);
                        }
                    }
                }
            }
        }
        return new CompareListEntity(spList,cbList);
    }
}
