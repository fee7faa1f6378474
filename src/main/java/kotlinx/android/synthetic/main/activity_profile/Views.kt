/*
 * Binds the profile screen's views by id for an activity whose content is activity_profile: a
 * toolbar, a loading indicator, three ImageViews and a long run of TextViews for site, server and
 * theme details. Each getter performs its own findViewById, so filling every field costs one tree
 * search per property read. Holding a local reference avoids the repeated searches.
 */
package kotlinx.android.synthetic.main.activity_profile

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fentadex.woocommerceapp.R
import com.wang.avi.AVLoadingIndicatorView

/* The views of activity_profile that ProfileActivity reads by name. */

val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.avl_profile: AVLoadingIndicatorView get() = findViewById(R.id.avl_profile)
/**
 * The image getters return the ImageViews themselves, so image-loading code writes into them
 * directly, and every read resolves the view again.
 */
val Activity.iv_profile_edit_profile: ImageView get() = findViewById(R.id.iv_profile_edit_profile)
val Activity.iv_top_image_profile: ImageView get() = findViewById(R.id.iv_top_image_profile)
val Activity.iv_author_url_theme_profile: ImageView get() = findViewById(R.id.iv_author_url_theme_profile)
val Activity.tv_name_profile: TextView get() = findViewById(R.id.tv_name_profile)
val Activity.tv_url_profile: TextView get() = findViewById(R.id.tv_url_profile)
/**
 * The tv_info_ properties below are plain TextView getters whose names match the layout ids
 * exactly. Formatting and filling them is left to the caller.
 */
val Activity.tv_info_wp_version_info_profile: TextView get() = findViewById(R.id.tv_info_wp_version_info_profile)
val Activity.tv_info_server_info_info_profile: TextView get() = findViewById(R.id.tv_info_server_info_info_profile)
val Activity.tv_info_language_info_profile: TextView get() = findViewById(R.id.tv_info_language_info_profile)
val Activity.tv_info_php_version_info_profile: TextView get() = findViewById(R.id.tv_info_php_version_info_profile)
val Activity.tv_info_mysql_version_info_profile: TextView get() = findViewById(R.id.tv_info_mysql_version_info_profile)
val Activity.tv_info_default_timezone_info_profile: TextView get() = findViewById(R.id.tv_info_default_timezone_info_profile)
val Activity.tv_info_wp_cron_info_profile: TextView get() = findViewById(R.id.tv_info_wp_cron_info_profile)
val Activity.tv_info_gzip_enabled_info_profile: TextView get() = findViewById(R.id.tv_info_gzip_enabled_info_profile)
val Activity.tv_info_name_theme_product: TextView get() = findViewById(R.id.tv_info_name_theme_product)
val Activity.tv_info_version_theme_profile: TextView get() = findViewById(R.id.tv_info_version_theme_profile)
val Activity.tv_info_latest_version_theme_profile: TextView get() = findViewById(R.id.tv_info_latest_version_theme_profile)
val Activity.tv_info_has_woocommerce_support_profile: TextView get() = findViewById(R.id.tv_info_has_woocommerce_support_profile)
val Activity.tv_info_currency_info_profile: TextView get() = findViewById(R.id.tv_info_currency_info_profile)
