/*
 * Builds one follower row in code: a round avatar, a one-line name above a strip of related
 * pictures, and a follow button on the right. setData fills the row from a FollowersItem and picks
 * the button state, and setListener binds profile navigation plus a click that flips
 * item.followed, records it in FollowManager, redraws the button and asks PostVM to follow. The
 * button has three states, 0, 1 and 2, chosen from the follow and multi-follow flags.
 */
package com.calsatra.ui.home.personal.follow

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.calsatra.AppProviders
import com.calsatra.R
import com.calsatra.di.vm.PostVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.UserInfo2
import com.calsatra.util.AppNavigator
import com.calsatra.util.ImageBindingAdapters
import com.calsatra.util.StatsManager
import com.calsatra.util.cache.FollowManager
import com.calsatra.util.extension.setSafeOnClickListener
import com.calsatra.view.CrescentMoonPhotoSetView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView
import com.ralvotro.arch.ui.views.StateButton

class LinearFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The parts are public so callers can reach them, and each is created with the row's attrs.
     */
    val head = QMUIRadiusImageView(context, attrs)
    val title = TextView(context, attrs)
    val pets = CrescentMoonPhotoSetView(context, attrs)
    val btn = StateButton(context, attrs)

    /**
     * Sizes are given in dp and converted to pixels; the detail column has weight 1, so it takes
     * the width left between the 46dp avatar and the 76dp button.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val headLp = LayoutParams(ConvertUtils.dp2px(46f), ConvertUtils.dp2px(46f))
        headLp.setMargins(ConvertUtils.dp2px(16f), ConvertUtils.dp2px(12f), ConvertUtils.dp2px(16f), ConvertUtils.dp2px(12f))
        head.isOval = true
        head.borderWidth = 0
        addView(head, headLp)

        val detail = LinearLayout(context)
        detail.orientation = VERTICAL
        val detailLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
        detailLp.setMargins(0, ConvertUtils.dp2px(12f), ConvertUtils.dp2px(16f), ConvertUtils.dp2px(12f))

        val titleLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        title.setTextColor(AppProviders.resourceProvider.getColor(R.color.color_black))
        // The size is set on the paint in pixels converted with display density, so it does not
        // follow the user's font scale.
        title.paint.textSize = ConvertUtils.dp2px(14f).toFloat()
        title.setLines(1)
        title.ellipsize = TextUtils.TruncateAt.END
        detail.addView(title, titleLp)

        val petsLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        petsLp.setMargins(0, ConvertUtils.dp2px(5f), 0, 0)
        detail.addView(pets, petsLp)
        addView(detail, detailLp)

        val btnLp = LayoutParams(ConvertUtils.dp2px(76f), ConvertUtils.dp2px(28f))
        btnLp.setMargins(0, 0, ConvertUtils.dp2px(16f), 0)
        btn.gravity = Gravity.CENTER
        addView(btn, btnLp)
    }

    /**
     * Returns exactly count addresses: for count 3 and a list of two users, the two profile
     * pictures come first, then one default image. The list must be non-null whenever count is
     * above zero.
     */
    private fun buildHeadUrls(count: Int, list: List<UserInfo2>?): List<String> {
        val headUrls = mutableListOf<String>()
        for (i in 0 until count) {
            if (i < list!!.size) {
                headUrls.add(list[i].profilePicture)
            } else {
                // slots without a known picture get a default image
                headUrls.add("https://images.example/avatar/default.jpg")
            }
        }
        return headUrls
    }

    fun setData(data: FollowersItem) {
        ImageBindingAdapters.loadHeadImage(head, data.profilePicture)
        title.text = data.nickname
        // The strip is cleared first because rows are reused; with no relationships it stays
        // empty.
        pets.removeAllViews()
        if (data.relationshipCount > 0) {
            pets.setImages(
                buildHeadUrls(data.relationshipCount, data.relationship),
                reverse = true
            )
        }

        // Example: isFollowing true and isMultiFollowed false gives state 0 on a follows page but
        // 2 elsewhere, and both true gives 1 on either page.
        if (data.isFromFollowing) {
            //關注用戶的頁面，右邊只可能存在兩種情形按鈕：全關按鈕、全開按鈕
            btn.setNowState(if (data.isFollowing && data.isMultiFollowed) 1 else 0)
        } else {
            //如果被關注的這個人，在自己的圈子內已經關注了，那么右邊就應該顯現的是單方關注按鈕
            btn.setNowState(
                if (data.isFollowing && data.isMultiFollowed)
                    1
                else if (data.isFollowing)
                    2
                else 0
            )
        }

        // The viewer's own row has no follow button.
        btn.visibility = if (data.userId == AppProviders.prefs.account.id) View.GONE else View.VISIBLE
        this.invalidate()
    }

    fun setListener(item: FollowersItem, postVM: PostVM) {
        // For any followerType other than user, the id is bound as the third argument instead.
        if (item.followerType == "user") {
            AppNavigator.bindProfileClick(this, item.userId)
        } else {
            AppNavigator.bindProfileClick(this, null, item.userId)
        }

        btn.setSafeOnClickListener(item) {
            // The flag is flipped before the state is picked, so the button shows the new value:
            // followed with multi-follow gives 1, followed alone gives 2, and unfollowed gives 0.
            item.followed = !item.followed
            // The change is recorded so that FollowsFragment.onVisible can later copy it onto the
            // list items.
            FollowManager.updateFollowState(item)
            btn.setNowState(
                when {
                    item.followed && item.isMultiFollowed -> 1
                    item.followed -> 2
                    else -> 0
                }
            )
            // The server call comes after the local change, and the row does not wait for its
            // result.
            postVM.followDebounced(item.userId, item)
            StatsManager.trackUserFollow(context, "FOLLOWER", item.userId)
        }
    }
}
