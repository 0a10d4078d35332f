/*
 * Animates a LinearLayout open or closed by stepping its height through 21 frames driven from a
 * background thread. setLayoutHeight fixes the target height and derives the per-frame step.
 * expand and collapse each start a thread that posts one layout update per frame to the UI thread
 * and sleeps 15 ms between them. The matching finish listener fires on the last frame. Both
 * animations read the shared layoutStep, so it should be set before either one runs.
 */
package com.velbedex.smartrockdatamanagementsystem.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ExpandableLayout extends LinearLayout {
    private String TAG = ExpandableLayout.class.getSimpleName();

    // 实际高度，这是我们展开的目标高度
    private int layoutHeight = -1;
    // 开启布局展开的动画次数
    private int OPEN_LAYOUT_TIMES = 20;
    // 每次动画执行的间隔时间
    private int SLEEP_TIME = 15;
    // 每次高度增加或减少幅度
    private float layoutStep = 8;
    private OnExpandFinishListener onExpand = null;
    private OnCollapseFinishListener onCollapse = null;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context) {
        super(context);
    }

    // 展开完成监听入口
    public void setOnExpandFinishListener(OnExpandFinishListener listener) {
        this.onExpand = listener;
    }
    // 折叠完成监听入口
    public void setOnCollapseFinishListener(OnCollapseFinishListener listener) {
        this.onCollapse = listener;
    }
    /**
     * 设置需要展开到的高度
     */
    public void setLayoutHeight(int layoutHeight) {
        this.layoutHeight = layoutHeight;
        // Example: a target of 410 px gives a step of 20.5, so frame 3 is (int)61.5 = 61 px and
        // frame 20 lands exactly on 410.
        layoutStep = layoutHeight * 1.0f / OPEN_LAYOUT_TIMES;
    }

    // 执行收缩动画
    public void collapse() {
        // 关闭动画
        new Thread() {
            public void run() {
                // Frames run from 0 to OPEN_LAYOUT_TIMES inclusive, so the height ends at 0 and
                // the view is hidden only in the last update. Without setLayoutHeight, the default
                // step of 8 starts this at 160 px.
                for (int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++) {
                    final int ii = i;
                    // post queues the update on the UI thread, where view layout must be changed;
                    // the Thread object here serves only as a Runnable.
                    post(new Thread() {
                        public void run() {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) ((OPEN_LAYOUT_TIMES - ii) * layoutStep));
                            setLayoutParams(params);
                            if (ii == OPEN_LAYOUT_TIMES) {
                                setVisibility(GONE);
                                if (onCollapse != null) {
                                    onCollapse.onCollapseFinish();
                                }
                            }
                        }
                    });
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }

    // 展开执行展开动画
    public void expand() {
        // Without a positive target there is nothing to grow to, so the call is ignored.
        if (layoutHeight <= 0) {
            return;
        }
        // LayoutParams修正成原始状态
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setVisibility(VISIBLE);
        // 启动子线程执行动画
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < OPEN_LAYOUT_TIMES + 1; i++) {
                    final int ii = i;
                    post(new Thread() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (ii* layoutStep));
                            setLayoutParams(params);
                            // 最后一次执行的时候回调接口
                            if (ii == OPEN_LAYOUT_TIMES) {
                                if (onExpand != null) {
                                    onExpand.onExpandFinish();
                                }
                            }
                        }
                    });
                    try {
                        Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
        }.start();
    }
    // 收缩完成事件监听
    public interface OnCollapseFinishListener {
        void onCollapseFinish();
    }
    // 展开完成事件监听
    public interface OnExpandFinishListener {
        void onExpandFinish();
    }

}
