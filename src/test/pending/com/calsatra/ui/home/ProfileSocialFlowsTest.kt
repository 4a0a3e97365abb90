package com.calsatra.ui.home

import com.calsatra.AppProviders
import com.calsatra.api2.AnyListResult
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.FollowsVM
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.model.FollowersItem
import com.calsatra.model.RemindersItem
import com.calsatra.response.FollowingResponse
import com.calsatra.response.UserFollowerResponse
import com.calsatra.response.UserPageResponse
import com.calsatra.ui.auth.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 38-41 and 48: follow, a user's page, followers and following, suggestions, a pet reminder. */
class ProfileSocialFlowsTest : AccountTestSupport() {

    @Test
    fun followAndUnfollowAUser() {
        // job 38: the profile page hands PostVM its follow state, which takes the server's answer
        val other = signUp("67778888")
        signUp("61234567")
        val postVm = koin<PostVM>()
        val state = FollowersItem(id = other.userId!!, type = "user")
        postVm.followOrUnFollowUser(id = other.userId!!, isFollowed = false, item = state)
        assertTrue(state.isFollowed)
        assertEquals(1, AppProviders.prefs.userInfo.followingUser)
        assertEquals(1, store.followerCount(store.users.getValue(other.userId!!)))

        postVm.followOrUnFollowUser(id = other.userId!!, isFollowed = true, item = state)
        assertFalse(state.isFollowed)
        assertEquals(0, store.followerCount(store.users.getValue(other.userId!!)))
    }

    @Test
    fun openAnotherUsersPage() {
        // job 39
        val other = signUp("67778888")
        signUp("61234567")
        val vm = koin<PersonlVM30>()
        val states = vm.stateLiveData.record()
        vm.loadUserAndPet(other.userId!!)
        val page = states.filterIsInstance<AnyListResult<*>>().single { it.apiTag == "API_TAG_GETUSERANDPET" }
        assertEquals(other.name, (page.resultT as UserPageResponse).user?.name)
    }

    @Test
    fun listFollowingAndFollowers() {
        // job 40
        val other = signUp("67778888")
        val me = signUp("61234567")
        koin<PostVM>().followOrUnFollowUser(id = other.userId!!)
        val vm = koin<FollowsVM>()
        val states = vm.stateLiveData.record()

        vm.loadUserFollows(me.userId!!, true, 0)
        val following = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETUSERFOLLOWS" }
        assertEquals(listOf(other.userId), (following.resultT as FollowingResponse).followers?.map { it.id })

        vm.toggleFollow(other.userId!!, false, true, 0)
        val fans = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETUSERFANS" }
        assertEquals(listOf(me.userId), (fans.resultT as UserFollowerResponse).followers?.map { it.id })
    }

    @Test
    fun suggestedUsersCanBeFollowed() {
        // job 41: the suggestion leaves out the viewer; follow-all follows what it showed
        val other = signUp("67778888")
        signUp("61234567")
        val vm = koin<RecommendVM>()
        val states = vm.stateLiveData.record()
        vm.loadSuggestedUsers(10)
        val suggested = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "API_TAG_GETSUGGESTEDUSERS" }
        @Suppress("UNCHECKED_CAST")
        val users = suggested.resultList as List<FollowersItem>
        assertEquals(listOf(other.userId), users.map { it.id })

        vm.followUsers(users)
        assertTrue(states.any { it is AnyListResult<*> && it.apiTag == "API_TAG_FOLLOWORUNFOLLOWUSER" })
        assertEquals(1, store.followerCount(store.users.getValue(other.userId!!)))
    }

    @Test
    fun aPetReminderOpensFromItsNotice() {
        // job 48: reminders reach the app only through their notice and GET /reminder/{id}
        val me = signUp("61234567")
        val reminder = store.addReminder(me.userId!!, "p1", "Vaccine", "2030-01-02 10:00:00", "2030-01-02 11:00:00")
        val vm = koin<BannerVM>()
        val states = vm.stateLiveData.record()
        vm.loadReminder(reminder.id)
        val shown = states.filterIsInstance<AnyListResult<*>>().last { it.apiTag == "getReminderDetail" }
        assertEquals("Vaccine", (shown.resultT as RemindersItem).title)
    }
}
