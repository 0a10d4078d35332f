/*
 * Abstract click adapters that turn a button click into a callback keyed by row position. Each
 * subclass reads the position from the clicked view's tag, so the code that binds the buttons must
 * set that tag to an Integer before a click can arrive. The subclass then implements its single
 * abstract method to act on that row. The clicked view is passed along too, so the handler can
 * still inspect it.
 */
package com.velbedex.smartrockdatamanagementsystem.interfaces;

import android.view.View;

//点击事件监听，位置取自 view 的 tag
public interface MySlideClickListener {
    //按钮——详情
    abstract class DetailClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            // The cast unboxes the tag, so a missing tag throws NullPointerException and a
            // non-Integer tag throws ClassCastException; every listener below shares this
            // precondition.
            detailClick((Integer) view.getTag(),view);
        }
        public abstract void detailClick(int pos, View view);
    }
    abstract class KtdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            ktdClick((Integer) view.getTag(),view);
        }
        public abstract void ktdClick(int pos, View view);
    }
    abstract class BzdcClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            bzdcClick((Integer) view.getTag(),view);
        }
        public abstract void bzdcClick(int pos, View view);
    }
    abstract class More2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            more2Click((Integer) view.getTag(),view);
        }
        public abstract void more2Click(int pos, View view);
    }
    //按钮——上传
    abstract class UploadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            uploadClick((Integer) view.getTag(),view);
        }
        public abstract void uploadClick(int pos, View view);
    }
    //按钮——删除
    abstract class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            deleteClick((Integer) view.getTag(),view);
        }
        public abstract void deleteClick(int pos, View view);
    }
    //按钮——下载
    abstract class DownloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            downloadClick((Integer) view.getTag(),view);
        }
        public abstract void downloadClick(int pos, View view);
    }
    abstract class DownClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {


            downClick((Integer) view.getTag(),view);
        }
        public abstract void downClick(int pos, View view);
    }
}
