package com.calsatra.di.module

import com.calsatra.di.vm.*
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The file include all [Module] list.
 */
private val appModule = module(override = false, createdAtStart = false) {

    // The four values arrive through parametersOf and are matched by position, so callers must
    // pass subject, roomID, roomHttpUrl and roomWsUrl in exactly this order.
    viewModel { (subject: String, roomID: String, roomHttpUrl: String, roomWsUrl: String) ->
        ImVM(get(), get(), get(),get(), get(),
            get(), get(), get(), get(),
            get(), get(), subject, roomID, roomHttpUrl, roomWsUrl)
    }

    // The token is not in the graph, so callers must supply it through parametersOf.
    viewModel { (token: String) ->
        SingleChatVM(get(), get(), token)
    }

    // Each get() is resolved by the type of its constructor parameter, so the number of calls must
    // match the constructor.
    viewModel { LoginVM(get(), get()) }

    viewModel { EditFriendsVM(get(), get(), get()) }

    viewModel { SignInVM(get(), get()) }

    viewModel { BookmarksDetailsVM(get(), get(), get()) }

    viewModel { LikePersonVM(get(), get()) }

    viewModel { CommentsVM(get(), get()) }

    viewModel { SubscribeVM(get(), get()) }

    viewModel { FollowsVM(get(), get(), get()) }

    viewModel { FansListVM(get(), get(), get()) }

    viewModel { NormalSearchVM(get(), get(), get()) }

    viewModel { ActivitySearchVM(get(), get(), get()) }

    viewModel { HashSearchVM(get(), get(), get()) }

    viewModel { HashTagSearchVM(get(), get(), get()) }

    viewModel { PublishSearchVM(get(), get(), get()) }

    viewModel { PetNewDetailsVM(get(), get(), get(), get()) }

    viewModel { PetDataDetailsVM(get(), get(), get(), get()) }

    viewModel { PetMoreDetailsVM(get(), get(), get(), get()) }

    viewModel { backgroundMusicVM(get(), get(), get(), get()) }

    viewModel { MeVm(get()) }

    viewModel { EditProfileVm(get(), get(), get(), get()) }

    viewModel { ImageVM() }

    viewModel { RequestsFragmentVm(get(), get(), get(), get()) }

    viewModel { JoinGroupVm(get(), get(), get(), get(), get(), get()) }

    viewModel { MessageFragmentVm(get(), get()) }

    viewModel { HomeVM(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { Group2VM(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { AlbumVM(get(), get(), get(), get(), get()) }

    viewModel { IosAlbumVM(get(), get(), get(), get()) }

    viewModel { AndroidAlbumVM(get(), get(), get(), get()) }

    viewModel { BannerVM(get(), get(), get(), get()) }

    viewModel { ImGroupManagementVM(get(), get(), get(), get(),
        get(), get(), get(), get(), get(), get(), get()) }

    viewModel { EnterEditVM(get(), get()) }

    viewModel { PersonalAndPetCommonVM(get(), get(), get(), get()) }

    viewModel { BannerDetailsVM(get(), get()) }

    viewModel { MockPersonalP1VM(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }

    viewModel { MockPersonalMain1VM(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { MockPersonalMain2VM(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { SnapshotVM() }

    viewModel { AlbumVideoDetailsVM() }

    viewModel { GroupIMVM() }

    viewModel { MockPersonalMainAdapterVM(get()) }
}

/**
 * appModule is declared with override = false, so if a view model type is also defined in another
 * listed module, Koin reports a conflict instead of replacing the definition.
 */
val modules: List<Module> = listOf(
    appModule,
    vmModule,
    vmPersonalModule,
    DataModule.module,
    ImModule.module)
