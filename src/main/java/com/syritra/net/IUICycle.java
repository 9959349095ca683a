/*
 * Lets an activity be told to reload after a network error.
 */
package com.syritra.net;

public interface IUICycle {

    /**
     * 因网络错误引起的重新加载, 在NetworkErrorFragment中将调用到此方法
     */
    public void networkErrorReload();
    
    
}
