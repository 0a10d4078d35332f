package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 孔位：与 PointEntity 同一物，只作 ExploratoryPointListActivity 中列表的元素类型。
 */
public class Point extends PointEntity {
}
