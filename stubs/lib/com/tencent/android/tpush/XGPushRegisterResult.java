/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves: the result of a registration. */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushRegisterResult implements Serializable {
}
