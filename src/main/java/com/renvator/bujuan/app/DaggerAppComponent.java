/*
 * Wires the app's dependency graph as a chain of nested scopes: a singleton component at the root,
 * then activity-retained, activity, fragment, view, view-with-fragment, view-model and service
 * components. Each child component is made by a builder that takes its parent components plus one
 * required Android object, and each child keeps references to all its ancestors so it reaches
 * their cached objects. The singleton component lazily creates five school-data objects through
 * cached switching providers, and it builds most module service implementations anew on each call.
 * View-model components build the five school view models from those shared singletons plus their
 * own SavedStateHandle. Activity and fragment components expose the key map and factory that
 * Hilt's default view-model factory uses to find those view models.
 */
package com.renvator.bujuan.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import analytics.AnalyticsTrackerImpl;
import app.ads.AdServiceImpl;
import app.circle.CircleServiceImpl;
import event.service.EventServiceImpl;
import flutter.service.FlutterServiceImpl;
import app.service.provider.FragmentServiceImpl;
import phonebinding.PhoneBindingNavigatorImpl;
import post.service.PostServiceImp;
import willpage.WillPageServiceImpl;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.talvirel.module_share.imp.ShareServiceImp;
import com.renvator.auth.service.AuthServiceImpl;
import com.renvator.bujuan.imp.AppServiceImp;
import com.renvator.module_common.services.AnalyticsTracker;
import com.renvator.module_common.services.AppNavigator;
import com.renvator.module_common.services.ChatService;
import com.renvator.module_common.services.EventTracker;
import com.renvator.module_common.services.PostNavigator;
import com.renvator.module_common.services.ShareService;
import com.renvator.module_common.services.UserNavigator;
import com.renvator.module_mesg.imp.MessageServiceImp;
import com.renvator.module_user.imp.UserServiceImp;
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity;
import com.renvator.newer.service.ServiceProvider;
import com.renvator.school.SchoolDetailActivity;
import com.renvator.school.data.repository.FavoriteRepository;
import com.renvator.school.data.repository.SchoolCompareRealRepository;
import com.renvator.school.data.repository.SchoolRepository;
import com.renvator.school.data.repository.SchoolWikiRealRepository;
import com.renvator.school.data.vm.SchoolDetailVM;
import com.renvator.school.data.vm.SchoolDetailVMFallbackHolder;
import com.renvator.school.data.vm.SchoolDetailVMHolder;
import com.renvator.school.data.vm.SchoolDetailViewModelModule;
import com.renvator.school.di.CompareManager;
import com.renvator.school.di.FavoriteRepositoryFactory;
import com.renvator.school.di.SchoolRepositoryProviderFactory;
import com.renvator.school.ui.compare.SchoolCompareActivity;
import com.renvator.school.ui.compare.SchoolCompareViewModel;
import com.renvator.school.ui.compare.SchoolCompareViewModelModule;
import com.renvator.school.ui.favorite.SchoolCollectionTabFragment;
import com.renvator.school.ui.favorite.SchoolFavoriteActivity;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModel;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModelKeys;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModelModule;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModelTag;
import com.renvator.school.ui.list.SchoolListActivity;
import com.renvator.school.ui.list.SchoolListViewModel;
import com.renvator.school.ui.list.SchoolListViewModelHiltModule;
import com.renvator.school.ui.list.SchoolListViewModelHolder;
import com.renvator.school.ui.list.SchoolListViewModelRegistry;
import com.renvator.school.ui.search.SchoolSearchActivity;
import com.renvator.school.ui.search.SchoolSearchViewModel;
import com.renvator.school.ui.search.SchoolSearchViewModelKeyRegistry;
import com.renvator.school.ui.search.SchoolSearchViewModelKeys;
import com.renvator.school.ui.search.SchoolSearchViewModelModule;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Map;
import java.util.Set;

/**
 * Entry point: builder() or create() yields a SingletonCImpl, the root from which every other
 * component is reached only through builder methods on its parents.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates an instance of the Hilt generated application-level component.
   */
  public static HiltComponents.SingletonComponentBase create() {
    return new Builder().build();
  }

  public static final class Builder {
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Creates an instance of the Hilt generated application-level component.
     */
    public HiltComponents.SingletonComponentBase build() {
      // Each call constructs a new SingletonCImpl, so two built components hold separate cached
      // singletons; HiltBaseApplication keeps a single one through its component manager.
      return new SingletonCImpl();
    }
  }

  // Root scope: owns the five cached providers behind the school objects that are shared by every
  // view model created from any activity.
  public static final class SingletonCImpl extends HiltComponents.SingletonComponentBase {
    /**
     * Self-reference handed to providers and child builders so they can read the cached provider
     * fields below.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Supplies SchoolCompareRealRepository through switch id 2; the FavoriteRepository at id 1 is
     * built on top of it.
     */
    public Provider<SchoolCompareRealRepository> schoolRepositoryProvider;

    /**
     * Supplies FavoriteRepository through id 1, the single input to CompareManager.
     */
    public Provider<FavoriteRepository> schoolLocalSourceProvider;

    /**
     * Supplies CompareManager through id 0; all five view models in ViewModelCImpl receive this
     * same instance.
     */
    public Provider<CompareManager> schoolModuleProvider;

    /**
     * Supplies SchoolWikiRealRepository through id 4, the input to SchoolRepository.
     */
    public Provider<SchoolWikiRealRepository> schoolStoreProvider;

    /**
     * Supplies SchoolRepository through id 3; every view model except SchoolCompareViewModel takes
     * it.
     */
    public Provider<SchoolRepository> schoolApiProvider;

    /**
     * Only providers are set up here; no school object is instantiated until something first calls
     * get.
     */
    public SingletonCImpl() {
      initialize();
    }

    /**
     * Each field wraps a SwitchingProvider in DoubleCheck, which creates the object on the first
     * get and returns that same instance afterwards. The ids are assigned out of dependency order,
     * and need not be in it: a SwitchingProvider reads its dependency fields only when get runs,
     * so all five fields just have to be assigned before any get, which holds because nothing here
     * calls get.
     */
    public final void initialize() {
this.schoolRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
this.schoolLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
// For example, the first schoolModuleProvider.get() runs id 0, which calls
// schoolLocalSourceProvider.get() (id 1), which calls schoolRepositoryProvider.get() (id 2) and
// builds a SchoolCompareRealRepository; all three results are cached, so a second CompareManager
// request returns the first one without running ids 1 or 2 again.
this.schoolModuleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
this.schoolStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
this.schoolApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
    }

    @Override
    public void inject(AppApplication app) {
    }

    /**
     * An empty set means no module contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Unscoped: each call returns a new AnalyticsTrackerImpl, as do the other service getters here
     * that use new; a caller that needs one shared instance has to hold on to it.
     */
    @Override
    public AnalyticsTracker analyticsTracker() {
      return new AnalyticsTrackerImpl();
    }

    @Override
    public ChatService chatService() {
      return new MessageServiceImp();
    }

    @Override
    public ShareService shareService() {
      return new ShareServiceImp();
    }

    @Override
    public UserNavigator userNavigator() {
      return new UserServiceImp();
    }

    @Override
    public EventTracker eventTracker() {
      return new FlutterServiceImpl();
    }

    @Override
    public AppNavigator appNavigator() {
      return new AppServiceImp();
    }

    @Override
    public com.renvator.module_common.services.PageNavigator pageNavigator() {
      return new EventServiceImpl();
    }

    @Override
    public PostNavigator postNavigator() {
      return new PostServiceImp();
    }

    @Override
    public com.renvator.module_common.services.CircleNavigator circleNavigator() {
      return new CircleServiceImpl();
    }

    @Override
    public com.renvator.module_common.services.WillPageService willPageService() {
      return new WillPageServiceImpl();
    }

    @Override
    public com.renvator.module_common.services.GuideNavigator guideNavigator() {
      // Unlike the neighbouring getters, this one delegates to ServiceProvider.create(), so
      // whether the result is fresh or shared depends on that method.
      return ServiceProvider.create();
    }

    @Override
    public com.renvator.module_common.services.SchoolAuthNavigator schoolAuthNavigator() {
      return new AuthServiceImpl();
    }

    @Override
    public com.renvator.module_common.services.TabFragmentProvider tabFragmentProvider() {
      return new FragmentServiceImpl();
    }

    @Override
    public com.renvator.module_common.services.PhoneBindingNavigator phoneBindingNavigator() {
      return new PhoneBindingNavigatorImpl();
    }

    @Override
    public com.renvator.module_common.services.AdInjector adInjector() {
      return new AdServiceImpl();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call starts a new activity-retained builder tied to this singleton; the caller must
      // supply a SavedStateHandleHolder before build.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call starts a new service builder; a Service must be set before build.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One class serves all five singleton bindings, choosing what to construct by id. It does no
     * caching itself, so it has to stay wrapped in DoubleCheck to keep a single instance per
     * binding.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id outside 0 to 4 falls to the default and throws AssertionError carrying that id.
        switch (id) {
case 0: // com.renvator.school.di.CompareManager
// Dependencies are fetched through the component's DoubleCheck fields rather than constructed
// here, which keeps FavoriteRepository and the repositories below it single across the app.
return (T) new CompareManager(singletonCImpl.schoolLocalSourceProvider.get());

case 1: // com.renvator.school.data.repository.FavoriteRepository
return (T) FavoriteRepositoryFactory.newInstance(singletonCImpl.schoolRepositoryProvider.get());

case 2: // com.renvator.school.data.repository.SchoolCompareRealRepository
return (T) new SchoolCompareRealRepository();

case 3: // com.renvator.school.data.repository.SchoolRepository
// SchoolRepositoryProviderFactory.newInstance receives the cached SchoolWikiRealRepository from id
// 4.
return (T) SchoolRepositoryProviderFactory.newInstance(singletonCImpl.schoolStoreProvider.get());

case 4: // com.renvator.school.data.repository.SchoolWikiRealRepository
return (T) new SchoolWikiRealRepository();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Collects the SavedStateHandleHolder that the retained scope needs; build fails through
  // checkBuilderRequirement if the setter was never called.
  public static final class ActivityRetainedCBuilder implements HiltComponents.ActivityRetainedComponentBase.ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // A null argument is rejected here at once, so the missing-argument failure in build arises
      // only when this setter was skipped.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public HiltComponents.ActivityRetainedComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Builds one activity component per Activity, sharing the retained component this builder came
  // from.
  public static final class ActivityCBuilder implements HiltComponents.ActivityComponentBase.ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HiltComponents.ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Same pattern for an Android Service: the service must be set before build, and the resulting
  // component links only to the singleton scope.
  public static final class ServiceCBuilder implements HiltComponents.ServiceComponentBase.ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public android.app.Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(android.app.Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HiltComponents.ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, android.app.Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  public static final class ServiceCImpl extends HiltComponents.ServiceComponentBase {
    public final ServiceCImpl serviceCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public ServiceCImpl(SingletonCImpl singletonCImpl, android.app.Service service) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Scope between the singleton and each activity; the activity and view-model builders made here
  // carry references to both this component and the singleton.
  public static final class ActivityRetainedCImpl extends HiltComponents.ActivityRetainedComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle object one per retained component; a second retained
      // component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id switch as the singleton's provider but with only id 0; any other id throws
     * AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Needs all four ancestor components plus a View, so the component it builds links to the
  // fragment and activity it was created from.
  public static final class ViewWithFragmentCBuilder implements HiltComponents.ViewWithFragmentComponentBase.ViewWithFragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewWithFragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds one fragment component per Fragment under an existing activity component; build fails
  // if no fragment was set.
  public static final class FragmentCBuilder implements HiltComponents.FragmentComponentBase.FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HiltComponents.FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Per-activity scope: it creates fragment, view and view-model builders and supplies the key map
  // that decides which view models Hilt may build.
  public static final class ActivityCImpl extends HiltComponents.ActivityComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Each call makes a fresh ViewModelCBuilder tied to the retained component and the
      // singleton, not to this activity, so view-model components never reference the activity
      // component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectActivity(SchoolListActivity schoolListActivity) {
    }

    @Override
    public void inject(SchoolDetailActivity schoolDetailActivity) {
    }

    @Override
    public void inject(MyCollectionPageActivity myCollectionPageActivity) {
    }

    @Override
    public void injectActivity(SchoolSearchActivity schoolSearchActivity) {
    }

    @Override
    public void injectSchoolCompareActivity(SchoolCompareActivity schoolCompareActivity) {
    }

    @Override
    public void injectSchoolFavoriteActivity(SchoolFavoriteActivity schoolFavoriteActivity) {
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
// Maps five class-name strings to booleans returned by each module's provide or isEnabled method;
// LazyClassKeyMap matches Class lookups against those names. The map is rebuilt on every call, and
// Guava's ImmutableMap.of throws IllegalArgumentException if two of the names are equal.
return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(SchoolCompareViewModelModule.keyName, SchoolCompareViewModelModule.ViewModelKeyModule.provide(), SchoolDetailVMHolder.viewModelClassName, SchoolDetailViewModelModule.ProvideModule.provideEnabled(), SchoolFavoriteViewModelKeys.viewModelClassName, SchoolFavoriteViewModelModule.FavoriteEnabledModule.isEnabled(), SchoolListViewModelRegistry.viewModelClassName, SchoolListViewModelHiltModule.KeySetModule.isEnabled(), SchoolSearchViewModelKeys.className, SchoolSearchViewModelModule.SchoolSearchViewModelKeyModule.provide()));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Feeds the key map and a new ViewModelCBuilder into Hilt's internal factory; both are built
      // again on each call, so the factory sees the module values as they are at that moment.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  // Both SavedStateHandle and ViewModelLifecycle must be set; build checks SavedStateHandle first,
  // so when both are missing the reported error names SavedStateHandle.
  public static final class ViewModelCBuilder implements HiltComponents.ViewModelComponentBase.ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelLifecycle viewModelLifecycle;

    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public HiltComponents.ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds a view component for a View inside an activity; build fails if no view was set.
  public static final class ViewCBuilder implements HiltComponents.ViewComponentBase.ViewComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HiltComponents.ViewComponentBase build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  public static final class ViewCImpl extends HiltComponents.ViewComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // One component per view model instance; it stores its SavedStateHandle so each view model built
  // here gets the handle belonging to its own instance.
  public static final class ViewModelCImpl extends HiltComponents.ViewModelComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final SavedStateHandle savedStateHandle;

    public final ViewModelCImpl viewModelCImpl = this;

    public Provider<SchoolCompareViewModel> schoolCompareViewModelProvider;

    public Provider<SchoolDetailVM> schoolDetailVMProvider;

    public Provider<SchoolFavoriteViewModel> schoolFavoriteViewModelProvider;

    public Provider<SchoolListViewModel> schoolListViewModelProvider;

    public Provider<SchoolSearchViewModel> schoolSearchViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Unlike the singleton providers, these are not wrapped in DoubleCheck, so every get builds a
     * new view model; keeping one instance is up to whatever caller stores it.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
this.schoolCompareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
this.schoolDetailVMProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
this.schoolFavoriteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
this.schoolListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
this.schoolSearchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
// Keys are class-name strings that LazyClassKeyMap matches against Class lookups; the raw Provider
// casts let the typed providers be stored as Provider<ViewModel>. A lookup finds a view model only
// if its class name equals one of these five strings.
return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(SchoolCompareViewModelModule.keyName, ((Provider) schoolCompareViewModelProvider), SchoolDetailVMFallbackHolder.viewModelClassName, ((Provider) schoolDetailVMProvider), SchoolFavoriteViewModelTag.viewModelClassName, ((Provider) schoolFavoriteViewModelProvider), SchoolListViewModelHolder.viewModelClassName, ((Provider) schoolListViewModelProvider), SchoolSearchViewModelKeyRegistry.className, ((Provider) schoolSearchViewModelProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: none of the five view models is served through the assisted map, so all of them
      // come from getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Picks the view model by id; its dependencies come from the singleton's DoubleCheck fields,
     * so every view model in the app shares one CompareManager and, where used, one
     * SchoolRepository.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
case 0: // com.renvator.school.ui.compare.SchoolCompareViewModel
return (T) new SchoolCompareViewModel(singletonCImpl.schoolModuleProvider.get());

case 1: // com.renvator.school.data.vm.SchoolDetailVM
// SchoolDetailVM takes the handle of its own component between SchoolRepository and
// CompareManager, whereas SchoolListViewModel below takes the handle first; the argument order
// must match each constructor.
return (T) new SchoolDetailVM(singletonCImpl.schoolApiProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.schoolModuleProvider.get());

case 2: // com.renvator.school.ui.favorite.SchoolFavoriteViewModel
return (T) new SchoolFavoriteViewModel(singletonCImpl.schoolApiProvider.get(), singletonCImpl.schoolModuleProvider.get());

case 3: // com.renvator.school.ui.list.SchoolListViewModel
return (T) new SchoolListViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.schoolApiProvider.get(), singletonCImpl.schoolModuleProvider.get());

case 4: // com.renvator.school.ui.search.SchoolSearchViewModel
return (T) new SchoolSearchViewModel(singletonCImpl.schoolApiProvider.get(), singletonCImpl.schoolModuleProvider.get());

          // Any id outside 0 to 4 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Fragment scope: it reuses its activity's view-model factory and creates builders for views
  // inside the fragment.
  public static final class FragmentCImpl extends HiltComponents.FragmentComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public void injectSchoolCollectionTabFragment(SchoolCollectionTabFragment schoolCollectionTabFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment sees exactly the same view-model keys and builder
      // setup as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Leaf scope for a View inside a fragment; it only keeps references to its four ancestor
  // components.
  public static final class ViewWithFragmentCImpl extends HiltComponents.ViewWithFragmentComponentBase {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }
}
