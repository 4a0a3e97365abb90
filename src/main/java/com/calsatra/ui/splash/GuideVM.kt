/*
 * View model for the onboarding guide; it adds nothing to BaseViewModel.
 */
package com.calsatra.ui.splash

import com.calsatra.ui.base.BaseViewModel

class GuideVM : BaseViewModel()
