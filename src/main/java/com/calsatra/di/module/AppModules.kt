package com.calsatra.di.module

import com.calsatra.di.vm.*
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The file include all [Module] list.
 */
private val appModule = module(override = false, createdAtStart = false) {

    // Each get() is resolved by the type of its constructor parameter, so the number of calls must
    // match the constructor.
    viewModel { LikePersonVM(get(), get()) }

    viewModel { SubscribeVM(get(), get()) }

    viewModel { FollowsVM(get(), get(), get()) }

    viewModel { FansListVM(get(), get(), get()) }

    viewModel { PublishSearchVM(get(), get(), get()) }

    // The legacy picker screen (PublishSearchActivity) asks for its own search view model.
    viewModel { com.calsatra.ui.community.publish.PublishSearchVM(get(), get(), get()) }

    // The legacy settings screens (SettingAct and its account, message and system pages, UserAgreementActivity,
    // FeedBackActivity, LanguageSetActivity) ask for their own view models.
    viewModel { com.calsatra.ui.setting.SettingVM(get(), get()) }

    viewModel { com.calsatra.ui.setting.agreement.UserAgreementVM(get(), get()) }

    viewModel { com.calsatra.ui.setting.feedback.FeedBackVM(get(), get(), get()) }

    viewModel { com.calsatra.ui.setting.language.LanguageSetVM() }

    // The legacy reminder screens a reminder notice opens (ReminderDetailActivity, CreateReminderActivity).
    viewModel { com.calsatra.ui.reminder.ReminderDetailVM(get(), get()) }

    viewModel { com.calsatra.ui.reminder.manage.CreateReminderVM(get(), get()) }

    // The legacy search screen (ui.search.SearchActivity) asks for its own search view model.
    viewModel { com.calsatra.ui.search.SearchVM(get(), get(), get()) }

    viewModel { PetNewDetailsVM(get(), get(), get(), get()) }

    viewModel { PetDataDetailsVM(get(), get(), get(), get()) }

    viewModel { PetMoreDetailsVM(get(), get(), get(), get()) }

    viewModel { ImageVM() }

    viewModel { HomeVM(get(), get(), get(), get(), get(), get()) }

    viewModel { Group2VM(get(), get(), get(), get(), get(), get(), get()) }

    viewModel { IosAlbumVM(get(), get(), get(), get()) }

    viewModel { BannerVM(get(), get(), get(), get()) }

    viewModel { PersonalAndPetCommonVM(get(), get(), get(), get()) }

    viewModel { AlbumVideoDetailsVM() }

    viewModel { GroupIMVM() }
}

/** The view models whose definitions live in their own files (ViewModelModule). */
private val vmModule = module(moduleDeclaration = ViewModelModule)

/**
 * appModule is declared with override = false, so if a view model type is also defined in another
 * listed module, Koin reports a conflict instead of replacing the definition.
 */
val modules: List<Module> = listOf(
    appModule,
    vmModule,
    schedulerModule,
    networkModule,
    dataModule,
    imModule)
