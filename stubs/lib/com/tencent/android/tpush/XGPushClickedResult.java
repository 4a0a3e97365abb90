/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves: a notification the user tapped. */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
}
