/*
 * Builds the dependency graph as four Koin modules: core storage and settings, the cloud service
 * objects, the network layer and the screens' view models, all handed out together in modules. The
 * network module sits in its own object because it is the only part torn down and rebuilt at
 * runtime: when the active account changes, onActiveAccountChanged unloads and reloads it.
 * Retrofit, the API services and the repositories built on it are then created again on their next
 * lookup.
 */
package app.di

import app.network.api.CouponApi
import app.repository.ApiRepositoryContext
import app.repository.CategoryRepository
import app.network.api.ReviewApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's Koin modules, built from the definitions in this package.
 */
object ServiceLocator {

    private val core = module {
        // Registered under a name, so anyone injecting it must ask with named("MainDatabase"); a
        // plain get() by type will not match this qualified definition.
        single(named("MainDatabase"), definition = FentadexDatabaseDefinition)
        single(definition = DaoDefinition)
        single(definition = StorageDefinition)
        single(definition = PreferencesDefinition)
        // The only factory in this module: every injection gets a new instance instead of a shared
        // one.
        factory(definition = DefaultStoreDefinition)
        single(definition = ConfigProviderDefinition)
    }

    private val firebase = module {
        single(definition = AuthDefinition)
        single(definition = DatabaseReferenceDefinition)
        single(definition = StorageReferenceDefinition)
        single(definition = RemoteConfigDefinition)
        single(definition = SessionManagerDefinition)
    }

    private val viewModels = module {
        viewModel(definition = LocalSourceDefinition)
        viewModel(definition = SyncDefinition)
        viewModel(definition = NotificationDefinition)
        viewModel(definition = SettingsDefinition)
        viewModel(definition = CheckoutDefinition)
        viewModel(definition = CouponDefinition)
        viewModel(definition = UseCaseDefinition)
        viewModel(definition = ListDefinition)
        viewModel(definition = InteractorDefinition)
        viewModel { com.fentadex.woocommerceapp.ui.base.SharedViewModel() }
        viewModel(definition = ProductRepositoryDefinition)
        viewModel(definition = ValidatorDefinition)
        viewModel(definition = ItemSourceDefinition)
        viewModel(definition = ViewModelDefinition2)
        viewModel(definition = UsageTrackerDefinition)
        viewModel(definition = PresenterDefinition)
        viewModel(definition = ViewModelDefinition)
        viewModel(definition = RemoteSourceDefinition)
        viewModel(definition = MapperDefinition)
    }

    /**
     * The network side: Retrofit, its services and the repositories over them. Retrofit takes its base URL from the
     * active account, so these are rebuilt whenever another account becomes the active one.
     */
    object Analytics {
        val module: Module = module {
            single(definition = RetrofitProviderDefinition)
            single(definition = RetrofitServiceDefinition)
            single(definition = ResolveCDefinition)
            single(definition = ResolveDDefinition)
            single(definition = ResolveEDefinition)
            single(definition = ResolveFDefinition)
            single(definition = AuthDefinition2)
            single(definition = AccountDefinition)
            single(definition = ProfileDefinition)
            // API services are made from whatever Retrofit the same scope resolves, so after a
            // reload they follow the new account's Retrofit.
            single { Analytics.resolve(this).create(CouponApi::class.java) }
            single(definition = OrderDefinition)
            // The four arguments are resolved by type from the definitions loaded when the
            // repository is first requested.
            single { CategoryRepository(get(), get(), get(), get()) }
            single { ApiRepositoryContext(get(), get(), get(), get()) }
            single(definition = CartDefinition)
            single { Analytics.resolve(this).create(app.network.api.CustomerApi::class.java) }
            single(definition = CustomerDefinition)
            single { Analytics.resolve(this).create(ReviewApi::class.java) }
            single(definition = CategoryDefinition)
            single(definition = SessionRepositoryDefinition)
            single(definition = WishlistDefinition)
            single(definition = SessionDefinition)
        }

        fun resolve(scope: Scope): Retrofit = scope.get()

        /** An account was signed in or activated. */
        fun onAccountActive() = onActiveAccountChanged()

        fun onActiveAccountChanged() {
            // Unloading first drops this module's cached singletons, and loading the same
            // definitions again makes the next lookup build them anew; objects that already hold
            // an old instance keep it.
            unloadKoinModules(module)
            loadKoinModules(module)
        }
    }

    fun getMainRetrofit(analytics: Analytics, scope: Scope): Retrofit = analytics.resolve(scope)

    /**
     * Analytics.module here is the same Module value that onActiveAccountChanged unloads and
     * reloads.
     */
    val modules: List<Module> = listOf(core, firebase, Analytics.module, viewModels)
}
