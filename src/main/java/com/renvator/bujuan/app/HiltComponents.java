/*
 * Declares each Hilt component as an abstract class with its scope and module list, plus one small
 * binding module per child component. A child joins the tree when its parent's module list names
 * the child's subcomponent module. That module exposes the child's nested builder as the Hilt
 * builder type, which Hilt's component managers fetch through the builder entry points each parent
 * implements. Feature interfaces that a component implements, such as the school injectors, add
 * their inject methods to that component.
 */
package com.renvator.bujuan.app;

import com.renvator.school.ui.compare.SchoolCompareViewModelModule;
import com.renvator.school.ui.favorite.SchoolCollectionTabFragmentComponent;
import com.renvator.school.ui.favorite.SchoolFavoriteActivityComponent;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModelModule;
import com.renvator.school.ui.list.SchoolListViewModelHiltModule;
import com.renvator.school.ui.search.SchoolSearchActivityComponent;
import com.renvator.school.ui.search.SchoolSearchViewModelModule;

import app.services.provider.ServiceEntryPoint;
import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.internal.managers.ViewComponentManager;

// Component hierarchy of the application and the modules that bind each child component's builder.
public final class HiltComponents {
  /**
   * View-scoped child of FragmentComponentBase with no modules of its own. It joins the tree only
   * through ViewWithFragmentSubcomponentModule in the fragment component's module list.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentComponentBase implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Extending Hilt's builder type lets ViewComponentManager obtain this builder through the
     * fragment component's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    public interface ViewWithFragmentComponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {}
  }

  /**
   * Fragment-scoped child of the activity component. SchoolCollectionTabFragmentComponent adds its
   * methods to this component, and FragmentEntryPoint exposes the default view-model factories to
   * fragments.
   */
  @Subcomponent(modules = ViewWithFragmentSubcomponentModule.class)
  @FragmentScoped
  public abstract static class FragmentComponentBase implements SchoolCollectionTabFragmentComponent, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * FragmentSubcomponentModule binds this to Hilt's fragment builder type, and the activity
     * component installs that module.
     */
    @Subcomponent.Builder
    public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {}
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewComponentBase implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface ViewComponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {}
  }

  /**
   * View-model-scoped child of the activity-retained component. Each school feature (compare,
   * detail, favorite, list, search) contributes one module here and a partner module in the
   * activity-retained list, so keep each pair together when adding or removing a view model.
   */
  @Subcomponent(modules = {HiltWrapper_HiltViewModelFactory_ViewModelModule.class, SchoolCompareViewModelModule.BindsModule.class,
      com.renvator.school.data.vm.SchoolDetailViewModelModule.BindModule.class,
      SchoolFavoriteViewModelModule.FavoriteViewModelBindings.class, SchoolListViewModelHiltModule.BindsModule.class,
      SchoolSearchViewModelModule.SchoolSearchViewModelBindsModule.class})
  @ViewModelScoped
  public abstract static class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelSubcomponentModule binds this, and ActivityRetainedComponentBase installs that
    // module.
    @Subcomponent.Builder
    public interface ViewModelComponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {}
  }

  /**
   * Activity-scoped child of the activity-retained component; its first two modules make the
   * fragment and view components its children. Each feature interface it implements puts its
   * inject methods on this component. An activity whose injector interface is dropped from this
   * list loses those methods.
   */
  @Subcomponent(modules = {FragmentSubcomponentModule.class, ViewSubcomponentModule.class, HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class})
  @ActivityScoped
  public abstract static class ActivityComponentBase implements
      com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageInjector,
      com.renvator.school.SchoolDetailComponent,
      com.renvator.school.ui.compare.SchoolCompareActivityComponent,
      SchoolFavoriteActivityComponent,
      com.renvator.school.ui.list.SchoolListActivityInjector,
      SchoolSearchActivityComponent,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // ActivitySubcomponentModule binds this. ActivityComponentManager gets it through the retained
    // component's ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {}
  }

  /**
   * Activity-retained child of the singleton component. It installs the activity and view-model
   * subcomponent modules, Hilt's lifecycle and SavedStateHandle modules, and the partner module of
   * each school view-model module listed on the view-model component.
   */
  @Subcomponent(modules = {ActivitySubcomponentModule.class, ViewModelSubcomponentModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_ActivitySavedStateHandleModule.class, SchoolCompareViewModelModule.ViewModelKeyModule.class,
      com.renvator.school.data.vm.SchoolDetailViewModelModule.ProvideModule.class,
      SchoolFavoriteViewModelModule.FavoriteEnabledModule.class,
      SchoolListViewModelHiltModule.KeySetModule.class,
      SchoolSearchViewModelModule.SchoolSearchViewModelKeyModule.class})
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedComponentBase implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // ActivityRetainedSubcomponentModule binds this. It is fetched through the retained-builder
    // entry point that SingletonComponentBase implements.
    @Subcomponent.Builder
    public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {}
  }

  /**
   * Service-scoped child of the singleton component, with no modules of its own.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceComponentBase implements ServiceComponent, GeneratedComponent {
    /**
     * Fetched through ServiceComponentBuilderEntryPoint, which SingletonComponentBase implements.
     */
    @Subcomponent.Builder
    public interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {}
  }

  /**
   * Root of the tree the modules lists build: this component parents activity-retained and service;
   * activity-retained parents activity and view-model; activity parents fragment and view; fragment
   * parents view-with-fragment. A module must appear in one of these lists to take part.
   * The analytics, Flutter, event, post, circle, wish and tab-page services have no module file;
   * DaggerAppComponent binds them directly.
   */
  @Component(modules = {app.di.ServiceModule.class, ActivityRetainedSubcomponentModule.class, ServiceSubcomponentModule.class,
      com.renvator.bujuan.imp.AppServiceBinding.class, ApplicationContextModule.class,
      com.renvator.auth.service.AuthServiceModule.class, app.ads.ServiceModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, com.renvator.module_mesg.imp.MessageServiceModule.class
      , com.renvator.newer.service.ServiceModule.class
      , com.renvator.school.di.SchoolRepositoryModule.class, com.renvator.school.di.DetailRepositoryModule.class
      , com.talvirel.module_share.imp.ServiceModule.class
      , com.renvator.module_user.imp.UserServiceModule.class})
  @jakarta.inject.Singleton
  @javax.inject.Singleton
  public abstract static class SingletonComponentBase implements AppInjector, ServiceEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {}

  /**
   * Each interface below names one child component in subcomponents and turns that component's
   * nested builder into the matching Hilt builder type; parameter and return types must stay paired.
   */
  @Module(subcomponents = ViewWithFragmentComponentBase.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentSubcomponentModule {
    /**
     * The parameter type extends ViewWithFragmentComponentBuilder, so this method only widens it; abstract, so no code runs.
     */
    @Binds
    ViewWithFragmentComponentBuilder createViewWithFragmentBuilder(ViewWithFragmentComponentBase.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder);
  }

  /**
   * Installed on ActivityComponentBase, which makes the fragment component a child of the activity
   * component.
   */
  @Module(subcomponents = FragmentComponentBase.class)
  @DisableInstallInCheck
  public interface FragmentSubcomponentModule {
    /**
     * The unqualified return type resolves to the imported Hilt builder, while the parameter is
     * the nested builder with the same simple name. Editing the imports would change which type
     * gets bound.
     */
    @Binds
    FragmentComponentBuilder createFragmentBuilder(FragmentComponentBase.FragmentComponentBuilder fragmentComponentBuilder);
  }

  /**
   * Installed on ActivityComponentBase beside FragmentSubcomponentModule.
   */
  @Module(subcomponents = ViewComponentBase.class)
  @DisableInstallInCheck
  public interface ViewSubcomponentModule {
    @Binds
    ViewComponentBuilder createViewBuilder(ViewComponentBase.ViewComponentBuilder viewComponentBuilder);
  }

  /**
   * Installed on ActivityRetainedComponentBase, so view-model components are children of the
   * activity-retained component.
   */
  @Module(subcomponents = ViewModelComponentBase.class)
  @DisableInstallInCheck
  public interface ViewModelSubcomponentModule {
    @Binds
    ViewModelComponentBuilder createViewModelBuilder(ViewModelComponentBase.ViewModelComponentBuilder viewModelComponentBuilder);
  }

  /**
   * Installed on ActivityRetainedComponentBase, so activity components are children of the
   * retained component.
   */
  @Module(subcomponents = ActivityComponentBase.class)
  @DisableInstallInCheck
  public interface ActivitySubcomponentModule {
    @Binds
    ActivityComponentBuilder createActivityBuilder(
        ActivityComponentBase.ActivityComponentBuilder activityComponentBuilder);
  }

  /**
   * Installed on SingletonComponentBase, the root of the tree.
   */
  @Module(subcomponents = ActivityRetainedComponentBase.class)
  @DisableInstallInCheck
  public interface ActivityRetainedSubcomponentModule {
    @Binds
    ActivityRetainedComponentBuilder createActivityRetainedBuilder(
        ActivityRetainedComponentBase.ActivityRetainedComponentBuilder activityRetainedComponentBuilder);
  }

  /**
   * Also installed on SingletonComponentBase, so service components sit directly under the root,
   * beside the activity-retained branch.
   */
  @Module(subcomponents = ServiceComponentBase.class)
  @DisableInstallInCheck
  public interface ServiceSubcomponentModule {
    @Binds
    ServiceComponentBuilder createServiceBuilder(ServiceComponentBase.ServiceComponentBuilder serviceComponentBuilder);
  }
}
