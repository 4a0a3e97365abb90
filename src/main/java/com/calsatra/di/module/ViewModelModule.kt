package com.calsatra.di.module

import com.calsatra.di.vm.AlbumVideoDetailsVM
import com.calsatra.di.vm.AuthChangeViewVM
import com.calsatra.di.vm.BannerVM
import com.calsatra.di.vm.BindingEmailVM
import com.calsatra.di.vm.ChatVM
import com.calsatra.di.vm.CircleVM
import com.calsatra.di.vm.CityChooseVM
import com.calsatra.di.vm.CommentVM
import com.calsatra.di.vm.CommonTipVM
import com.calsatra.di.vm.CountryCodeVM
import com.calsatra.di.vm.CreateStickerPackVM
import com.calsatra.di.vm.DownloadVM
import com.calsatra.di.vm.EventVM
import com.calsatra.di.vm.FansListVM
import com.calsatra.di.vm.FeedBackVM
import com.calsatra.di.vm.FollowListVM
import com.calsatra.di.vm.FollowsVM
import com.calsatra.di.vm.ForgotPwVM
import com.calsatra.di.vm.FriendChoosePetRemindVM
import com.calsatra.di.vm.Group2VM
import com.calsatra.di.vm.GroupDetailsVM
import com.calsatra.di.vm.GroupIMVM
import com.calsatra.di.vm.GruopImVM
import com.calsatra.di.vm.GuideVM
import com.calsatra.di.vm.HomeVM
import com.calsatra.di.vm.ImageVM
import com.calsatra.di.vm.IosAlbumVM
import com.calsatra.di.vm.LanguageSetVM
import com.calsatra.di.vm.LikePersonVM
import com.calsatra.di.vm.LoginVM
import com.calsatra.di.vm.MakeStickerVM
import com.calsatra.di.vm.MatchChatVM
import com.calsatra.di.vm.NearbyPlaceVM
import com.calsatra.di.vm.NearbyVM
import com.calsatra.di.vm.NewPostVM
import com.calsatra.di.vm.OtherPersonalDetailsVM
import com.calsatra.di.vm.PersonalAndPetCommonVM
import com.calsatra.di.vm.PersonalDataDetailsVM
import com.calsatra.di.vm.PersonlVM30
import com.calsatra.di.vm.PetDataDetailsVM
import com.calsatra.di.vm.PetDetailsVM
import com.calsatra.di.vm.PetMatchingVM
import com.calsatra.di.vm.PetMoreDetailsVM
import com.calsatra.di.vm.PetNewDetailsVM
import com.calsatra.di.vm.Pets2VM
import com.calsatra.di.vm.PetsVM
import com.calsatra.di.vm.PhoneVerifyVM
import com.calsatra.di.vm.PostVM
import com.calsatra.di.vm.PublishSearchVM
import com.calsatra.di.vm.PublishVM
import com.calsatra.di.vm.QuickMatchVM
import com.calsatra.di.vm.RecommendVM
import com.calsatra.di.vm.RegisterSuccessVM
import com.calsatra.di.vm.RegistrationVM
import com.calsatra.di.vm.RoomListVM
import com.calsatra.di.vm.SearchIMVM
import com.calsatra.di.vm.SearchVM
import com.calsatra.di.vm.SetPwVm
import com.calsatra.di.vm.SettingVM
import com.calsatra.di.vm.ShareVM
import com.calsatra.di.vm.ShareWhatStickerVM
import com.calsatra.di.vm.ShopVM
import com.calsatra.di.vm.SplashVM
import com.calsatra.di.vm.SubscribeVM
import com.calsatra.di.vm.TermVM
import com.calsatra.di.vm.UnknowVM
import com.calsatra.di.vm.UpdatePhoneVM
import com.calsatra.di.vm.UpdatePwdVM
import com.calsatra.di.vm.UserAgreementVM
import com.calsatra.di.vm.VideoDetailsVM
import com.calsatra.di.vm.VideoServiceVM
import com.calsatra.di.vm.WebViewVM
import com.calsatra.di.vm.WhatStickerVM
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Module body that declares every view model of the app as a Koin view model definition.
 */
internal object ViewModelModule : (Module) -> Unit {
    /**
     * A (Module) -> Unit value is accepted wherever Module.() -> Unit is expected, so this object
     * can be passed directly as a Koin module body. Invoking it only adds definitions and builds
     * no view model. All the definition properties are set when the object is first accessed, so
     * they are ready before this runs.
     */
    override fun invoke(module: Module) {
        module.registerViewModels()
    }

    /**
     * Every definition ignores the Scope and builds its view model only from the caller's
     * DefinitionParameters, so nothing here is resolved from the Koin graph. The caller must pass
     * the constructor arguments through parametersOf, in constructor order. parameters[i] is an
     * unchecked cast, so a value of the wrong type fails with a ClassCastException when the
     * constructor is called. Too few values fail on the index instead. Values past the last one
     * read are ignored. SubscribeVM reads three.
     */
    private val SubscribeVmDefinition: Function2<Scope, DefinitionParameters, SubscribeVM> = { _: Scope, parameters: DefinitionParameters -> SubscribeVM(parameters[0], parameters[1], parameters[2]) }
    /**
     * Two parameters are read. For example, parametersOf(a, b) gives SearchVM(a, b), while
     * parametersOf(a) alone fails on parameters[1].
     */
    private val SearchVmDefinition: Function2<Scope, DefinitionParameters, SearchVM> = { _: Scope, parameters: DefinitionParameters -> SearchVM(parameters[0], parameters[1]) }
    private val AlbumVideoDetailsVMDefinition: Function2<Scope, DefinitionParameters, AlbumVideoDetailsVM> = { _: Scope, parameters: DefinitionParameters -> AlbumVideoDetailsVM(parameters[0], parameters[1]) }
    private val IosAlbumVMDefinition: Function2<Scope, DefinitionParameters, IosAlbumVM> = { _: Scope, parameters: DefinitionParameters -> IosAlbumVM(parameters[0], parameters[1]) }
    /**
     * Three parameters are read. parametersOf(a, b, c) gives PetsVM(a, b, c), and passing only two
     * values fails on parameters[2].
     */
    private val PetsVMDefinition: Function2<Scope, DefinitionParameters, PetsVM> = { _: Scope, parameters: DefinitionParameters -> PetsVM(parameters[0], parameters[1], parameters[2]) }
    private val Pets2VMDefinition: Function2<Scope, DefinitionParameters, Pets2VM> = { _: Scope, parameters: DefinitionParameters -> Pets2VM(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read. A second value from the caller is accepted and ignored, so
     * passing it does not fail.
     */
    private val PersonalDataDetailsVMDefinition: Function2<Scope, DefinitionParameters, PersonalDataDetailsVM> = { _: Scope, parameters: DefinitionParameters -> PersonalDataDetailsVM(parameters[0]) }
    private val PostVMDefinition: Function2<Scope, DefinitionParameters, PostVM> = { _: Scope, parameters: DefinitionParameters -> PostVM(parameters[0], parameters[1]) }
    private val CommentVMDefinition: Function2<Scope, DefinitionParameters, CommentVM> = { _: Scope, parameters: DefinitionParameters -> CommentVM(parameters[0], parameters[1]) }
    private val HomeVMDefinition: Function2<Scope, DefinitionParameters, HomeVM> = { _: Scope, parameters: DefinitionParameters -> HomeVM(parameters[0], parameters[1]) }
    /**
     * Three parameters are read, in the order of LoginVM's constructor.
     */
    private val LoginVmDefinition: Function2<Scope, DefinitionParameters, LoginVM> = { _: Scope, parameters: DefinitionParameters -> LoginVM(parameters[0], parameters[1], parameters[2]) }
    private val SetPwVmDefinition: Function2<Scope, DefinitionParameters, SetPwVm> = { _: Scope, parameters: DefinitionParameters -> SetPwVm(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read.
     */
    private val RoomListVMDefinition: Function2<Scope, DefinitionParameters, RoomListVM> = { _: Scope, parameters: DefinitionParameters -> RoomListVM(parameters[0]) }
    /**
     * Three parameters are read, in the order of PublishVM's constructor.
     */
    private val PublishVMDefinition: Function2<Scope, DefinitionParameters, PublishVM> = { _: Scope, parameters: DefinitionParameters -> PublishVM(parameters[0], parameters[1], parameters[2]) }
    private val VideoDetailsVMDefinition: Function2<Scope, DefinitionParameters, VideoDetailsVM> = { _: Scope, parameters: DefinitionParameters -> VideoDetailsVM(parameters[0], parameters[1]) }
    /**
     * The Factory suffix makes no difference; this is a definition like the others and reads two
     * parameters.
     */
    private val SettingVmFactory: Function2<Scope, DefinitionParameters, SettingVM> = { _: Scope, parameters: DefinitionParameters -> SettingVM(parameters[0], parameters[1]) }
    /**
     * As with SettingVM, this reads two parameters in constructor order.
     */
    private val FollowListVmFactory: Function2<Scope, DefinitionParameters, FollowListVM> = { _: Scope, parameters: DefinitionParameters -> FollowListVM(parameters[0], parameters[1]) }
    private val FansListVMDefinition: Function2<Scope, DefinitionParameters, FansListVM> = { _: Scope, parameters: DefinitionParameters -> FansListVM(parameters[0], parameters[1]) }
    private val FollowsVMDefinition: Function2<Scope, DefinitionParameters, FollowsVM> = { _: Scope, parameters: DefinitionParameters -> FollowsVM(parameters[0], parameters[1]) }
    private val LikePersonVMDefinition: Function2<Scope, DefinitionParameters, LikePersonVM> = { _: Scope, parameters: DefinitionParameters -> LikePersonVM(parameters[0], parameters[1]) }
    private val BannerVMDefinition: Function2<Scope, DefinitionParameters, BannerVM> = { _: Scope, parameters: DefinitionParameters -> BannerVM(parameters[0], parameters[1]) }
    private val Group2VMDefinition: Function2<Scope, DefinitionParameters, Group2VM> = { _: Scope, parameters: DefinitionParameters -> Group2VM(parameters[0], parameters[1]) }
    /**
     * This is GroupIMVM, a separate class from GruopImVM below. Each has its own definition and
     * registration, and each reads two parameters.
     */
    private val GroupIMVMDefinition: Function2<Scope, DefinitionParameters, GroupIMVM> = { _: Scope, parameters: DefinitionParameters -> GroupIMVM(parameters[0], parameters[1]) }
    private val ImageVMDefinition: Function2<Scope, DefinitionParameters, ImageVM> = { _: Scope, parameters: DefinitionParameters -> ImageVM(parameters[0], parameters[1]) }
    private val PublishSearchVMDefinition: Function2<Scope, DefinitionParameters, PublishSearchVM> = { _: Scope, parameters: DefinitionParameters -> PublishSearchVM(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read, while PetNewDetailsVM below reads two.
     */
    private val PetDataDetailsVMDefinition: Function2<Scope, DefinitionParameters, PetDataDetailsVM> = { _: Scope, parameters: DefinitionParameters -> PetDataDetailsVM(parameters[0]) }
    private val PetNewDetailsVMDefinition: Function2<Scope, DefinitionParameters, PetNewDetailsVM> = { _: Scope, parameters: DefinitionParameters -> PetNewDetailsVM(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read.
     */
    private val PetMoreDetailsVMDefinition: Function2<Scope, DefinitionParameters, PetMoreDetailsVM> = { _: Scope, parameters: DefinitionParameters -> PetMoreDetailsVM(parameters[0]) }
    /**
     * Only parameters[0] is read.
     */
    private val PersonalAndPetCommonVMDefinition: Function2<Scope, DefinitionParameters, PersonalAndPetCommonVM> = { _: Scope, parameters: DefinitionParameters -> PersonalAndPetCommonVM(parameters[0]) }
    private val AuthChangeViewVmDefinition: Function2<Scope, DefinitionParameters, AuthChangeViewVM> = { _: Scope, parameters: DefinitionParameters -> AuthChangeViewVM(parameters[0], parameters[1]) }
    private val RegistrationVmDefinition: Function2<Scope, DefinitionParameters, RegistrationVM> = { _: Scope, parameters: DefinitionParameters -> RegistrationVM(parameters[0], parameters[1]) }
    private val PhoneVerifyVmDefinition: Function2<Scope, DefinitionParameters, PhoneVerifyVM> = { _: Scope, parameters: DefinitionParameters -> PhoneVerifyVM(parameters[0], parameters[1]) }
    /**
     * No parameters are read, so this is one of only two view models here, with TermVM, that can
     * be obtained without parametersOf. Anything passed is discarded.
     */
    private val CountryCodeVmDefinition: Function2<Scope, DefinitionParameters, CountryCodeVM> = { _: Scope, _: DefinitionParameters -> CountryCodeVM() }
    private val ForgotPwVmDefinition: Function2<Scope, DefinitionParameters, ForgotPwVM> = { _: Scope, parameters: DefinitionParameters -> ForgotPwVM(parameters[0], parameters[1]) }
    /**
     * Like CountryCodeVM, this is built with no arguments whatever parameters are supplied.
     */
    private val TermVmDefinition: Function2<Scope, DefinitionParameters, TermVM> = { _: Scope, _: DefinitionParameters -> TermVM() }
    /**
     * Only parameters[0] is read.
     */
    private val OtherPersonalDetailsVMDefinition: Function2<Scope, DefinitionParameters, OtherPersonalDetailsVM> = { _: Scope, parameters: DefinitionParameters -> OtherPersonalDetailsVM(parameters[0]) }
    /**
     * Only parameters[0] is read. The class is PersonlVM30, as named.
     */
    private val PersonalVm30Definition: Function2<Scope, DefinitionParameters, PersonlVM30> = { _: Scope, parameters: DefinitionParameters -> PersonlVM30(parameters[0]) }
    private val RegisterSuccessVmDefinition: Function2<Scope, DefinitionParameters, RegisterSuccessVM> = { _: Scope, parameters: DefinitionParameters -> RegisterSuccessVM(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read.
     */
    private val UpdatePwdVmDefinition: Function2<Scope, DefinitionParameters, UpdatePwdVM> = { _: Scope, parameters: DefinitionParameters -> UpdatePwdVM(parameters[0]) }
    /**
     * Only parameters[0] is read.
     */
    private val FeedBackVmDefinition: Function2<Scope, DefinitionParameters, FeedBackVM> = { _: Scope, parameters: DefinitionParameters -> FeedBackVM(parameters[0]) }
    /**
     * Only parameters[0] is read.
     */
    private val UserAgreementVmDefinition: Function2<Scope, DefinitionParameters, UserAgreementVM> = { _: Scope, parameters: DefinitionParameters -> UserAgreementVM(parameters[0]) }
    /**
     * Only parameters[0] is read.
     */
    private val LanguageSetVmDefinition: Function2<Scope, DefinitionParameters, LanguageSetVM> = { _: Scope, parameters: DefinitionParameters -> LanguageSetVM(parameters[0]) }
    private val SplashVmDefinition: Function2<Scope, DefinitionParameters, SplashVM> = { _: Scope, parameters: DefinitionParameters -> SplashVM(parameters[0], parameters[1]) }
    private val BindingEmailVmDefinition: Function2<Scope, DefinitionParameters, BindingEmailVM> = { _: Scope, parameters: DefinitionParameters -> BindingEmailVM(parameters[0], parameters[1]) }
    private val UpdatePhoneVmDefinition: Function2<Scope, DefinitionParameters, UpdatePhoneVM> = { _: Scope, parameters: DefinitionParameters -> UpdatePhoneVM(parameters[0], parameters[1]) }
    private val MakeStickerVMDefinition: Function2<Scope, DefinitionParameters, MakeStickerVM> = { _: Scope, parameters: DefinitionParameters -> MakeStickerVM(parameters[0], parameters[1]) }
    private val CreateStickerPackVMDefinition: Function2<Scope, DefinitionParameters, CreateStickerPackVM> = { _: Scope, parameters: DefinitionParameters -> CreateStickerPackVM(parameters[0], parameters[1]) }
    private val WhatStickerVMDefinition: Function2<Scope, DefinitionParameters, WhatStickerVM> = { _: Scope, parameters: DefinitionParameters -> WhatStickerVM(parameters[0], parameters[1]) }
    private val ShareWhatStickerVMDefinition: Function2<Scope, DefinitionParameters, ShareWhatStickerVM> = { _: Scope, parameters: DefinitionParameters -> ShareWhatStickerVM(parameters[0], parameters[1]) }
    private val GuideVMDefinition: Function2<Scope, DefinitionParameters, GuideVM> = { _: Scope, parameters: DefinitionParameters -> GuideVM(parameters[0], parameters[1]) }
    /**
     * Only parameters[0] is read.
     */
    private val RecommendVMDefinition: Function2<Scope, DefinitionParameters, RecommendVM> = { _: Scope, parameters: DefinitionParameters -> RecommendVM(parameters[0]) }
    /**
     * Only parameters[0] is read.
     */
    private val WebViewVMDefinition: Function2<Scope, DefinitionParameters, WebViewVM> = { _: Scope, parameters: DefinitionParameters -> WebViewVM(parameters[0]) }
    private val ShareVMDefinition: Function2<Scope, DefinitionParameters, ShareVM> = { _: Scope, parameters: DefinitionParameters -> ShareVM(parameters[0], parameters[1]) }
    private val CircleVMDefinition: Function2<Scope, DefinitionParameters, CircleVM> = { _: Scope, parameters: DefinitionParameters -> CircleVM(parameters[0], parameters[1]) }
    private val EventVMDefinition: Function2<Scope, DefinitionParameters, EventVM> = { _: Scope, parameters: DefinitionParameters -> EventVM(parameters[0], parameters[1]) }
    private val NearbyPlaceVMDefinition: Function2<Scope, DefinitionParameters, NearbyPlaceVM> = { _: Scope, parameters: DefinitionParameters -> NearbyPlaceVM(parameters[0], parameters[1]) }
    private val NearbyVMDefinition: Function2<Scope, DefinitionParameters, NearbyVM> = { _: Scope, parameters: DefinitionParameters -> NearbyVM(parameters[0], parameters[1]) }
    private val ShopVMDefinition: Function2<Scope, DefinitionParameters, ShopVM> = { _: Scope, parameters: DefinitionParameters -> ShopVM(parameters[0], parameters[1]) }
    private val UnknowVMDefinition: Function2<Scope, DefinitionParameters, UnknowVM> = { _: Scope, parameters: DefinitionParameters -> UnknowVM(parameters[0], parameters[1]) }
    private val NewPostVMDefinition: Function2<Scope, DefinitionParameters, NewPostVM> = { _: Scope, parameters: DefinitionParameters -> NewPostVM(parameters[0], parameters[1]) }
    private val CityChooseVMDefinition: Function2<Scope, DefinitionParameters, CityChooseVM> = { _: Scope, parameters: DefinitionParameters -> CityChooseVM(parameters[0], parameters[1]) }
    private val DownloadVMDefinition: Function2<Scope, DefinitionParameters, DownloadVM> = { _: Scope, parameters: DefinitionParameters -> DownloadVM(parameters[0], parameters[1]) }
    private val PetMatchingVMDefinition: Function2<Scope, DefinitionParameters, PetMatchingVM> = { _: Scope, parameters: DefinitionParameters -> PetMatchingVM(parameters[0], parameters[1]) }
    private val MatchChatVMDefinition: Function2<Scope, DefinitionParameters, MatchChatVM> = { _: Scope, parameters: DefinitionParameters -> MatchChatVM(parameters[0], parameters[1]) }
    /**
     * Three parameters are read. This differs from PetNewDetailsVM, PetDataDetailsVM and
     * PetMoreDetailsVM, which read fewer, so callers cannot share one parametersOf call across
     * them.
     */
    private val PetDetailsVMDefinition: Function2<Scope, DefinitionParameters, PetDetailsVM> = { _: Scope, parameters: DefinitionParameters -> PetDetailsVM(parameters[0], parameters[1], parameters[2]) }
    private val CommonTipVMDefinition: Function2<Scope, DefinitionParameters, CommonTipVM> = { _: Scope, parameters: DefinitionParameters -> CommonTipVM(parameters[0], parameters[1]) }
    /**
     * Three parameters are read, in the order of FriendChoosePetRemindVM's constructor.
     */
    private val FriendChoosePetRemindVMDefinition: Function2<Scope, DefinitionParameters, FriendChoosePetRemindVM> = { _: Scope, parameters: DefinitionParameters -> FriendChoosePetRemindVM(parameters[0], parameters[1], parameters[2]) }
    private val QuickMatchVMDefinition: Function2<Scope, DefinitionParameters, QuickMatchVM> = { _: Scope, parameters: DefinitionParameters -> QuickMatchVM(parameters[0], parameters[1]) }
    private val VideoServiceVMDefinition: Function2<Scope, DefinitionParameters, VideoServiceVM> = { _: Scope, parameters: DefinitionParameters -> VideoServiceVM(parameters[0], parameters[1]) }
    private val SearchIMVMDefinition: Function2<Scope, DefinitionParameters, SearchIMVM> = { _: Scope, parameters: DefinitionParameters -> SearchIMVM(parameters[0], parameters[1]) }
    private val ChatVMDefinition: Function2<Scope, DefinitionParameters, ChatVM> = { _: Scope, parameters: DefinitionParameters -> ChatVM(parameters[0], parameters[1]) }
    private val GroupDetailsVMDefinition: Function2<Scope, DefinitionParameters, GroupDetailsVM> = { _: Scope, parameters: DefinitionParameters -> GroupDetailsVM(parameters[0], parameters[1]) }
    /**
     * This is GruopImVM, registered separately from GroupIMVM. It reads two parameters.
     */
    private val GruopImVMDefinition: Function2<Scope, DefinitionParameters, GruopImVM> = { _: Scope, parameters: DefinitionParameters -> GruopImVM(parameters[0], parameters[1]) }

    /**
     * Koin finds view models by class, so the order of these calls has no effect and need not
     * follow the order of the definitions above. Each class is registered once with no qualifier,
     * and a second viewModel call for the same class here would clash with the first. The
     * parameters are only used when the owner has no instance of that class yet. A view model kept
     * across a configuration change keeps the arguments it was first built with.
     */
    private fun Module.registerViewModels() {
        viewModel<SubscribeVM>(definition = SubscribeVmDefinition)
        viewModel<AlbumVideoDetailsVM>(definition = AlbumVideoDetailsVMDefinition)
        viewModel<IosAlbumVM>(definition = IosAlbumVMDefinition)
        viewModel<SearchVM>(definition = SearchVmDefinition)
        viewModel<PetsVM>(definition = PetsVMDefinition)
        viewModel<Pets2VM>(definition = Pets2VMDefinition)
        viewModel<PersonalDataDetailsVM>(definition = PersonalDataDetailsVMDefinition)
        viewModel<PostVM>(definition = PostVMDefinition)
        viewModel<CommentVM>(definition = CommentVMDefinition)
        viewModel<HomeVM>(definition = HomeVMDefinition)
        viewModel<LoginVM>(definition = LoginVmDefinition)
        viewModel<SetPwVm>(definition = SetPwVmDefinition)
        viewModel<RoomListVM>(definition = RoomListVMDefinition)
        viewModel<PublishVM>(definition = PublishVMDefinition)
        viewModel<VideoDetailsVM>(definition = VideoDetailsVMDefinition)
        // This registration uses SettingVmFactory, the definition declared for SettingVM.
        viewModel<SettingVM>(definition = SettingVmFactory)
        // This registration uses FollowListVmFactory, the definition declared for FollowListVM.
        viewModel<FollowListVM>(definition = FollowListVmFactory)
        viewModel<FansListVM>(definition = FansListVMDefinition)
        viewModel<FollowsVM>(definition = FollowsVMDefinition)
        viewModel<LikePersonVM>(definition = LikePersonVMDefinition)
        viewModel<BannerVM>(definition = BannerVMDefinition)
        viewModel<Group2VM>(definition = Group2VMDefinition)
        viewModel<GroupIMVM>(definition = GroupIMVMDefinition)
        viewModel<ImageVM>(definition = ImageVMDefinition)
        viewModel<PublishSearchVM>(definition = PublishSearchVMDefinition)
        viewModel<PetDataDetailsVM>(definition = PetDataDetailsVMDefinition)
        viewModel<PetNewDetailsVM>(definition = PetNewDetailsVMDefinition)
        viewModel<PetMoreDetailsVM>(definition = PetMoreDetailsVMDefinition)
        viewModel<PersonalAndPetCommonVM>(definition = PersonalAndPetCommonVMDefinition)
        viewModel<AuthChangeViewVM>(definition = AuthChangeViewVmDefinition)
        viewModel<RegistrationVM>(definition = RegistrationVmDefinition)
        viewModel<PhoneVerifyVM>(definition = PhoneVerifyVmDefinition)
        viewModel<CountryCodeVM>(definition = CountryCodeVmDefinition)
        viewModel<ForgotPwVM>(definition = ForgotPwVmDefinition)
        viewModel<TermVM>(definition = TermVmDefinition)
        viewModel<OtherPersonalDetailsVM>(definition = OtherPersonalDetailsVMDefinition)
        // The property is named PersonalVm30Definition, but it builds PersonlVM30, which is the
        // class registered here.
        viewModel<PersonlVM30>(definition = PersonalVm30Definition)
        viewModel<RegisterSuccessVM>(definition = RegisterSuccessVmDefinition)
        viewModel<UpdatePwdVM>(definition = UpdatePwdVmDefinition)
        viewModel<FeedBackVM>(definition = FeedBackVmDefinition)
        viewModel<UserAgreementVM>(definition = UserAgreementVmDefinition)
        viewModel<LanguageSetVM>(definition = LanguageSetVmDefinition)
        viewModel<SplashVM>(definition = SplashVmDefinition)
        viewModel<BindingEmailVM>(definition = BindingEmailVmDefinition)
        viewModel<UpdatePhoneVM>(definition = UpdatePhoneVmDefinition)
        viewModel<MakeStickerVM>(definition = MakeStickerVMDefinition)
        viewModel<CreateStickerPackVM>(definition = CreateStickerPackVMDefinition)
        viewModel<WhatStickerVM>(definition = WhatStickerVMDefinition)
        viewModel<ShareWhatStickerVM>(definition = ShareWhatStickerVMDefinition)
        viewModel<GuideVM>(definition = GuideVMDefinition)
        viewModel<RecommendVM>(definition = RecommendVMDefinition)
        viewModel<WebViewVM>(definition = WebViewVMDefinition)
        viewModel<ShareVM>(definition = ShareVMDefinition)
        viewModel<CircleVM>(definition = CircleVMDefinition)
        viewModel<EventVM>(definition = EventVMDefinition)
        viewModel<NearbyPlaceVM>(definition = NearbyPlaceVMDefinition)
        viewModel<NearbyVM>(definition = NearbyVMDefinition)
        viewModel<ShopVM>(definition = ShopVMDefinition)
        viewModel<UnknowVM>(definition = UnknowVMDefinition)
        viewModel<NewPostVM>(definition = NewPostVMDefinition)
        viewModel<CityChooseVM>(definition = CityChooseVMDefinition)
        viewModel<DownloadVM>(definition = DownloadVMDefinition)
        viewModel<PetMatchingVM>(definition = PetMatchingVMDefinition)
        viewModel<MatchChatVM>(definition = MatchChatVMDefinition)
        viewModel<PetDetailsVM>(definition = PetDetailsVMDefinition)
        viewModel<CommonTipVM>(definition = CommonTipVMDefinition)
        viewModel<FriendChoosePetRemindVM>(definition = FriendChoosePetRemindVMDefinition)
        viewModel<QuickMatchVM>(definition = QuickMatchVMDefinition)
        viewModel<VideoServiceVM>(definition = VideoServiceVMDefinition)
        viewModel<SearchIMVM>(definition = SearchIMVMDefinition)
        viewModel<ChatVM>(definition = ChatVMDefinition)
        viewModel<GroupDetailsVM>(definition = GroupDetailsVMDefinition)
        viewModel<GruopImVM>(definition = GruopImVMDefinition)
    }
}
