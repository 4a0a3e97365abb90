/* Stand-in for Tencent XG push (com.tencent.xinge:xinge), which no registry serves: a pass-through message. */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushTextMessage implements Serializable {
}
