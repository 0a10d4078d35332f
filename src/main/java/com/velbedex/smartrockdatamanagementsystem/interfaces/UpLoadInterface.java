package com.velbedex.smartrockdatamanagementsystem.interfaces;

//上传回调接口
public interface UpLoadInterface {

}
