package com.wellatra.library.groups.imageloader.drawable;

/**
 * 动画drawable改变监听接口
 *
 */
public interface LevelChangeListener {

    /**
     * level改变回调
     *
     * @param level 新的level
     */
    void onLevelChanged(int level);
}
