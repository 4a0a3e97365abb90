/* Stand-in for Tencent MTA's visual tracking (com.tencent.mta.track), which no registry serves. There is no MTA
   server: the one instance only keeps the application context it was made with. */
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
    private static StatisticsDataAPI instance;
    private final Context context;

    private StatisticsDataAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (instance == null) instance = new StatisticsDataAPI(context);
        return instance;
    }
}
