// Stand-in for Huawei HMS's com.huawei.hmf.tasks.OnCompleteListener (not served by the
// registries here).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
