/*
 * Tab configuration strategy that leaves each tab exactly as created.
 */
package app.product.handlers

import com.google.android.material.tabs.TabLayoutMediator

val NoOpTabConfigurator =
    TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
