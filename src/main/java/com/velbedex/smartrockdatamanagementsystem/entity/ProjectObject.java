package com.velbedex.smartrockdatamanagementsystem.entity;

/**
 * 回次记录所属的项目，只作 RoundtripObject 的字段类型，没有调用方读写它的成员。
 */
public class ProjectObject {
}
