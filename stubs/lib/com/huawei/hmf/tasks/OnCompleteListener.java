/* Stand-in for Huawei's HMF tasks (com.huawei.hmf:tasks, with HMS push), which no registry serves. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
