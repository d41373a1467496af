package com.alnodor.wandkit.core.components.utils

/** Key for storing component [CoroutineScope] in [ComponentContext] [InstanceKeeper]. */
internal object ComponentScopeKey
