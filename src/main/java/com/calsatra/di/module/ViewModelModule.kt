/*
 * Builds the app's view model bindings into a Koin module. The ViewModelModule object is itself a
 * function that takes a Module, and calling it runs registerViewModels on that module. Each call
 * in that method pairs one view model class, given as the type argument, with a definition object,
 * and Koin keys the binding by that class. When a screen asks for a class, Koin runs the matching
 * definition inside the requesting Scope with whatever DefinitionParameters the caller supplied.
 * The object holds no state, so the only thing needed before calling it is the Module it is given.
 */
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
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Module body that declares every view model of the app as a Koin view model definition.
 */
internal object ViewModelModule : (Module) -> Unit {
    /**
     * Kotlin lets a (Module) -> Unit value be used where a Module.() -> Unit is expected, so this
     * object can be handed to Koin as a module declaration without a wrapping lambda.
     */
    override fun invoke(module: Module) {
        // Nothing here remembers earlier calls, so each invocation adds the full set of bindings
        // to whichever Module it receives. Give it a fresh module each time.
        module.registerViewModels()
    }

    /**
     * Koin finds view models by class, so the order of these calls has no effect. Each definition
     * lives in its own file and resolves the constructor arguments from the scope; the view models
     * appModule builds are not repeated here. Each class is registered once with no qualifier,
     * and a second viewModel call for the same class here would clash with the first. The
     * parameters are only used when the owner has no instance of that class yet. A view model kept
     * across a configuration change keeps the arguments it was first built with.
     */
    private fun Module.registerViewModels() {
        // The type argument is the lookup key, and the definition must return an instance of
        // exactly that class. For example, a request for SearchVM with parametersOf(x) runs
        // SearchVmDefinition in the caller's scope, and x is reachable through the
        // DefinitionParameters receiver argument.
        viewModel<SearchVM>(definition = SearchVmDefinition)
        viewModel<PetsVM>(definition = PetsVmDefinition)
        viewModel<Pets2VM>(definition = Pets2VmDefinition)
        // Only the type argument decides which definition a request reaches. The definition's name
        // carries no meaning for Koin, so a definition may be swapped as long as it still builds
        // PersonalDataDetailsVM.
        viewModel<PersonalDataDetailsVM>(definition = PersonalDataDetailsVMDefinition)
        viewModel<PostVM>(definition = PostVMDefinition)
        viewModel<CommentVM>(definition = CommentVMDefinition)
        viewModel<LoginVM>(definition = LoginVmDefinition)
        viewModel<SetPwVm>(definition = SetPwVmDefinition)
        viewModel<RoomListVM>(definition = RoomListVmDefinition)
        viewModel<PublishVM>(definition = PublishVMDefinition)
        viewModel<VideoDetailsVM>(definition = VideoDetailsVMDefinition)
        // Passing this object as `definition` means it has Koin's definition shape,
        // Scope.(DefinitionParameters) -> SettingVM, even though its name ends in Factory. The
        // same holds for FollowListVmFactory on the next line.
        viewModel<SettingVM>(definition = SettingVmFactory)
        viewModel<FollowListVM>(definition = FollowListVmFactory)
        viewModel<AuthChangeViewVM>(definition = AuthChangeViewVmDefinition)
        viewModel<RegistrationVM>(definition = RegistrationVmDefinition)
        viewModel<PhoneVerifyVM>(definition = PhoneVerifyVmDefinition)
        viewModel<CountryCodeVM>(definition = CountryCodeVmDefinition)
        viewModel<ForgotPwVM>(definition = ForgotPwVmDefinition)
        viewModel<TermVM>(definition = TermVmDefinition)
        viewModel<OtherPersonalDetailsVM>(definition = OtherPersonalDetailsVmDefinition)
        // The class is spelled PersonlVM30 while its definition is PersonalVm30Definition. Callers
        // must request PersonlVM30 exactly as spelled, or Koin finds no binding.
        viewModel<PersonlVM30>(definition = PersonalVm30Definition)
        viewModel<RegisterSuccessVM>(definition = RegisterSuccessVmDefinition)
        viewModel<UpdatePwdVM>(definition = UpdatePwdVmDefinition)
        viewModel<FeedBackVM>(definition = FeedBackVmDefinition)
        viewModel<UserAgreementVM>(definition = UserAgreementVmDefinition)
        viewModel<LanguageSetVM>(definition = LanguageSetVmDefinition)
        viewModel<SplashVM>(definition = SplashVmDefinition)
        viewModel<BindingEmailVM>(definition = BindingEmailVmDefinition)
        viewModel<UpdatePhoneVM>(definition = UpdatePhoneVmDefinition)
        viewModel<MakeStickerVM>(definition = MakeStickerVmDefinition)
        viewModel<CreateStickerPackVM>(definition = CreateStickerPackVmDefinition)
        viewModel<WhatStickerVM>(definition = WhatStickerVmDefinition)
        viewModel<ShareWhatStickerVM>(definition = ShareWhatStickerVmDefinition)
        viewModel<GuideVM>(definition = GuideVmDefinition)
        viewModel<RecommendVM>(definition = RecommendVmDefinition)
        // This binds the WebViewVM imported from com.calsatra.di.vm. The web view model registered
        // at the end of this method is a different class under com.calsatra.ui.base.webview, so
        // the two keys do not collide.
        viewModel<WebViewVM>(definition = WebViewVmDefinition)
        viewModel<ShareVM>(definition = ShareVmDefinition)
        viewModel<CircleVM>(definition = CircleVmDefinition)
        viewModel<EventVM>(definition = EventVmDefinition)
        viewModel<NearbyPlaceVM>(definition = NearbyPlaceVmDefinition)
        viewModel<NearbyVM>(definition = NearbyVmDefinition)
        viewModel<ShopVM>(definition = ShopVmDefinition)
        // UnknowVM is a class name like any other here. A request for it gets UnknowVmDefinition
        // and nothing else.
        viewModel<UnknowVM>(definition = UnknowVmDefinition)
        viewModel<NewPostVM>(definition = NewPostVmDefinition)
        viewModel<CityChooseVM>(definition = CityChooseVmDefinition)
        viewModel<DownloadVM>(definition = DownloadVMDefinition)
        viewModel<PetMatchingVM>(definition = PetMatchingVMDefinition)
        viewModel<MatchChatVM>(definition = MatchChatVMDefinition)
        viewModel<PetDetailsVM>(definition = PetDetailsVMDefinition)
        viewModel<CommonTipVM>(definition = CommonTipVMDefinition)
        // A definition that reads its arguments from DefinitionParameters fails at creation if a
        // caller requests this class without supplying them. Keep call sites and the definition in
        // step when changing the argument list.
        viewModel<FriendChoosePetRemindVM>(definition = FriendChoosePetRemindVMDefinition)
        viewModel<QuickMatchVM>(definition = QuickMatchVMDefinition)
        viewModel<VideoServiceVM>(definition = VideoServiceVMDefinition)
        viewModel<SearchIMVM>(definition = SearchIMVMDefinition)
        viewModel<ChatVM>(definition = ChatVMDefinition)
        viewModel<GroupDetailsVM>(definition = GroupDetailsVMDefinition)
        // GruopImVM is registered under that spelling. It is a separate key from any other group
        // chat view model class, so a request must name this class to reach GruopImVMDefinition.
        viewModel<GruopImVM>(definition = GruopImVMDefinition)
        // the legacy web page (ui.base.webview.WebViewActivity) asks for its own view model
        viewModel { com.calsatra.ui.base.webview.WebViewVM(get(), get()) }
    }
}
