// Stand-in for the Tencent IM SDK (imsdk, classic TIM API), which needs native code and Tencent's cloud.
// Written from the app's calls; the in-memory server behind it is ImLocalStore.
package com.tencent.imsdk;

import java.util.List;

/** Users' profiles. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** The fields of the logged-in user's profile to change; the ones left null stay. */
    public static class ModifyUserProfileParam {
        private String nickname;
        private String faceUrl;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }

    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        ImLocalStore.get().modifyProfile(param.nickname, param.faceUrl, cb);
    }

    /** The profiles of the users, in the order asked. */
    public void getUsersProfile(List<String> users, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> profiles = ImLocalStore.get().profiles(users);
        ImLocalStore.post(() -> cb.onSuccess(profiles));
    }
}
