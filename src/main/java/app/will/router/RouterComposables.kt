/*
 * Turns each route object into its screen by creating that screen's view model. Every screen
 * builder takes the ViewModelStoreOwner that the navigation entry provides, builds a factory, and
 * passes the owner's default creation extras. It then calls viewModel and hands the result to the
 * screen composable. Routes that carry arguments pass them to the factory, so the view model sees
 * them when it is first constructed.
 */
package app.will.router

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.renvator.will.data.vm.MakeWillViewModel
import com.renvator.will.data.vm.WillDetailViewModel
import com.renvator.will.data.vm.WillHomeViewModel
import com.renvator.will.data.vm.WillListViewModel
import com.renvator.will.ui.screen.WillDetailScreen
import com.renvator.will.ui.screen.WillHomeScreen
import com.renvator.will.ui.screen.WillListScreen
import com.renvator.will.ui.screen.WillMakeScreen

/**
 * WillEntry's entryProvider uses these lambdas, one per route type.
 */
object RouterComposables {
    /**
     * Each lambda only forwards its route to the matching builder below, giving entry() a plain
     * composable value.
     */
    val homeLambda: @Composable() (HomeRoute) -> Unit = { it ->
        HomeScreen(it)
    }

    val makeLambda: @Composable() (MakeRoute) -> Unit = { it ->
        MakeScreen(it)
    }

    val detailLambda: @Composable() (DetailRoute) -> Unit = { it ->
        DetailScreen(it)
    }

    val listLambda: @Composable() (ListRoute) -> Unit = { it ->
        ListScreen(it)
    }

    /**
     * The list view model is scoped to this back stack entry's owner, so reopening the list as a
     * new entry builds a fresh view model.
     */
    @Composable
    fun ListScreen(route: ListRoute) {
        // A null owner means the composable runs outside a decorated entry, and checkNotNull then
        // throws IllegalStateException with this message.
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The factory is built on every recomposition but only used when the owner holds no
        // WillListViewModel yet, so later route values do not reach an existing instance.
        val factory = WillListViewModel.Factory(route)
        // An owner without a default factory contributes no extras, and creation falls back to
        // CreationExtras.Empty.
        val current = owner as? HasDefaultViewModelProviderFactory
        val extras = current?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        // With a null key, the store keeps at most one WillListViewModel per owner.
        val vm = viewModel(
            modelClass = WillListViewModel::class,
            viewModelStoreOwner = owner,
            key = null,
            factory = factory,
            extras = extras,
        )
        WillListScreen(vm)
    }

    @Composable
    fun MakeScreen(route: MakeRoute) {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // This factory takes no route, so the make screen gets nothing from the route object.
        val factory = MakeWillViewModel.Factory()
        val current = owner as? HasDefaultViewModelProviderFactory
        val extras = current?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val vm = viewModel(
            modelClass = MakeWillViewModel::class,
            viewModelStoreOwner = owner,
            key = null,
            factory = factory,
            extras = extras,
        )
        WillMakeScreen(vm)
    }

    @Composable
    fun DetailScreen(route: DetailRoute) {
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        // The detail ids from the deep link, possibly empty strings, reach the view model only
        // through this factory.
        val factory = WillDetailViewModel.Factory(route)
        val current = owner as? HasDefaultViewModelProviderFactory
        val extras = current?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val vm = viewModel(
            modelClass = WillDetailViewModel::class,
            viewModelStoreOwner = owner,
            key = null,
            factory = factory,
            extras = extras,
        )
        WillDetailScreen(vm)
    }

    @Composable
    fun HomeScreen(route: HomeRoute) {
        // The source goes straight to the screen rather than into the view model, so it follows
        // the current route on every recomposition.
        val source = route.source
        val owner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val factory = WillHomeViewModel.Factory()
        val current = owner as? HasDefaultViewModelProviderFactory
        val extras = current?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        val vm = viewModel(
            modelClass = WillHomeViewModel::class,
            viewModelStoreOwner = owner,
            key = null,
            factory = factory,
            extras = extras,
        )
        // The screen receives both the entry-scoped view model and the possibly null source.
        WillHomeScreen(vm, source)
    }
}
