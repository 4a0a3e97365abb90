/*
 * Carries, in one mutable data object, the optional values a caller may pass along: identifiers,
 * media paths, model objects, flags and counters. Every constructor parameter has a default, so a
 * caller names only the fields it needs and the rest keep their defaults. Being a data class, it
 * gets equals, hashCode, copy and toString over all these properties, so two instances are equal
 * only when every field matches.
 */
package com.calsatra.ui.basenew

import com.calsatra.imagepicker.ImageList
import com.calsatra.model.Image
import com.calsatra.model.MatchLikeData
import com.calsatra.model.MatchingNotificationPetData
import com.calsatra.model.NewMatchData
import com.calsatra.model.Pet
import com.calsatra.model.PetMatch
import com.calsatra.model.PostData
import com.calsatra.model.ShareCommonData
import com.calsatra.model.SplashAdvertResponse
import com.calsatra.model.StickerPack
import com.calsatra.owohim.business.base.webview.WebViewModel
import com.calsatra.owohim.business.room.GroupRoomBo
import com.calsatra.owohim.business.room.RoomBo
import com.calsatra.ui.event.Event
import com.calsatra.ui.matching.filter.MatchFilterCriteria
import com.calsatra.ui.share.ShareChannels
import com.ralvotro.arch.ui.base.FileName

/**
 * Most properties are var and can change after construction; mediaPaths, fromFirstPage and hashTag
 * are val, so they can only be set here or through copy. The nullable Booleans fromFirstPage,
 * fromRoomList and isChinaOnly default to null, which tells "not set" apart from false. Not every
 * default is zero or false: isAddPet starts true, modeType, loginFragmentFlag and _tempPos start
 * at 1, and _time starts at 0 rather than null. The defaults for imageBo, ShareCommonData and
 * advertData run on each construction, so each instance gets its own new object. obj and list are
 * untyped, so readers must cast their contents.
 */
data class OwohDto(
  var id: String? = null,
  var obj: Any? = null,
  var list: List<Any>? = null,
  var mustRef: Boolean = false,
  var postId: String? = null,
  var userId: String? = null,
  var petId: String? = null,
  var path: String? = null,
  val mediaPaths: ImageList? = null,
  val fromFirstPage: Boolean? = null,
  var pageFrom: String? = null,
  val hashTag: String? = null,
  var postData: PostData? = null,
  var type: Int = 0,
  var groupRoomBo: GroupRoomBo? = null,
  var pet: Pet? = null,
  var isAddPet: Boolean = true,
  var matchingNeedToOpen: Boolean = false,
  var isLike: Boolean = false,
  var pageIndex: Int = 0,
  var url: String? = null,
  var imageBo: Image = Image(),
  var listImage: List<Image>? = null,
  var matchingFilterBo: MatchFilterCriteria? = null,
  var shareList: List<ShareChannels.ShareData> = emptyList(),
  var ShareCommonData: ShareCommonData = ShareCommonData(),
  var petTypeId: String? = null,
  var imageId: String? = null,
  var imageUrl: String? = null,
  var phone: String? = null,
  var passWord: String? = null,
  var code: String? = null,
  var isUpdatePhone: Boolean = false,
  var fromRoomList: Boolean? = null,
  var tempPos: Int = 0,
  var button: String? = null,
  var eventBo: Event? = null,
  var flag: Int = 0,
  var hash: String? = null,
  var modeType: Int = 1,
  var typeStr: String? = null,
  var newMatchData: NewMatchData? = null,
  var tipShowType: String? = null,
  var matchLikeData: MatchLikeData? = null,
  var _otherPetID: String? = null,
  var _otherPetImageID: String? = null,
  var _time: Long? = 0,
  var _tempPos: Int? = 1,
  var _realMatch: PetMatch? = null,
  var listNoticePetData: MutableList<MatchingNotificationPetData>? = null,
  var thumbnailPath: String? = null,
  var videoPath: String? = null,
  var lang: String? = null,
  var cutMode: Int = 0,
  var webViewMode: WebViewModel? = null,
  var roomBo: RoomBo? = null,
  var stickerPack: StickerPack? = null,
  var advertData: SplashAdvertResponse = SplashAdvertResponse(),
  var isFirstLoginRecommendUser: Boolean = false,
  var isChinaOnly: Boolean? = null,
  var isShowOther: Boolean = false,
  var pageType: String? = null,
  var title: String? = null,
  var isPet: Boolean = false,
  var name: String = "",
  var postList: List<PostData> = emptyList(),
  var boolean1: Boolean = false,
  var isfromBottomBar: Boolean = false,
  var loginFragmentFlag: Int = 1
) : FileName()
