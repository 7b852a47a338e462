package com.renvator.bujuan.app;

import com.renvator.school.ui.compare.SchoolCompareViewModelModule;
import com.renvator.school.ui.favorite.SchoolCollectionTabFragmentComponent;
import com.renvator.school.ui.favorite.SchoolFavoriteActivityComponent;
import com.renvator.school.ui.favorite.SchoolFavoriteViewModelModule;
import com.renvator.school.ui.list.SchoolListViewModelHiltModule;
import com.renvator.school.ui.search.SchoolSearchActivityComponent;
import com.renvator.school.ui.search.SchoolSearchViewModelModule;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import fc.p;

// Component hierarchy of the application and the modules that bind each child component's builder.
public final class HiltComponents {
  @Vb.k
  @kc.f
  public abstract static class ServiceComponentBase implements Zb.g, nc.b_2 {
    @Vb.k.a_2
    public interface ServiceComponentBuilder extends cc.g {}
  }

  /**
   * The only component whose modules include ServiceSubcomponentModule; it also implements
   * SchoolCollectionTabFragmentComponent.
   */
  @Vb.k(modules = ServiceSubcomponentModule.class)
  @kc.c
  public abstract static class ActivityComponentBase implements SchoolCollectionTabFragmentComponent, Zb.c,
      dagger.hilt.android.internal.lifecycle.a_2.c, p.c, nc.b_2 {
    @Vb.k.a_2
    public interface ActivityComponentBuilder extends cc.c {}
  }

  @Vb.k
  @kc.f
  public abstract static class FragmentComponentBase implements Zb.e, nc.b_2 {
    @Vb.k.a_2
    public interface FragmentComponentBuilder extends cc.e {}
  }

  /**
   * Each school ViewModel module is split: its BindsModule sits here, its key or provide module in
   * ActivityRetainedComponentBase; add or remove the two together.
   */
  @Vb.k(modules = {dagger.hilt.android.internal.lifecycle.h.class, SchoolCompareViewModelModule.BindsModule.class,
      com.renvator.school.data.vm.SchoolDetailViewModelModule.BindsModule.class,
      SchoolFavoriteViewModelModule.BindsModule.class, SchoolListViewModelHiltModule.BindsModule.class,
      SchoolSearchViewModelModule.BindsModule.class})
  @kc.e
  public abstract static class ViewModelComponentBase implements Zb.f, HiltViewModelFactory.d, nc.b_2 {
    @Vb.k.a_2
    public interface ViewModelComponentBuilder extends cc.f {}
  }

  /**
   * Despite its name, this is where the school screen and collection page injector interfaces are
   * implemented, and its modules make the activity and fragment components its children.
   */
  @Vb.k(modules = {ActivitySubcomponentModule.class, FragmentSubcomponentModule.class, hc.f.class,
      dagger.hilt.android.internal.lifecycle.f.class})
  @kc.b_2
  public abstract static class ViewWithFragmentComponentBase implements
      com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageInjector,
      com.renvator.school.SchoolDetailComponent,
      com.renvator.school.ui.compare.SchoolCompareActivityComponent,
      SchoolFavoriteActivityComponent,
      com.renvator.school.ui.list.SchoolListActivityInjector,
      SchoolSearchActivityComponent,
      Zb.a_2,
      dagger.hilt.android.internal.lifecycle.a_2.a_3,
      dagger.hilt.android.internal.lifecycle.g,
      fc.i.a_2,
      p.b_2,
      nc.b_2 {
    @Vb.k.a_2
    public interface ViewWithFragmentComponentBuilder extends cc.a_2 {}
  }

  @Vb.k(modules = {ViewWithFragmentSubcomponentModule.class, ViewModelSubcomponentModule.class, fc.l.class,
      fc.m_2.class, SchoolCompareViewModelModule.ViewModelKeyModule.class,
      com.renvator.school.data.vm.SchoolDetailViewModelModule.ProvideModule.class,
      SchoolFavoriteViewModelModule.FavoriteEnabledModule.class,
      SchoolListViewModelHiltModule.KeySetModule.class,
      SchoolSearchViewModelModule.SchoolSearchViewModelKeyModule.class})
  @kc.a_2
  public abstract static class ActivityRetainedComponentBase implements Zb.b_2, fc.a_2.a_3, fc.k, nc.b_2 {
    @Vb.k.a_2
    public interface ActivityRetainedComponentBuilder extends cc.b_2 {}
  }

  @Vb.k
  @kc.d
  public abstract static class ViewComponentBase implements Zb.d, nc.b_2 {
    @Vb.k.a_2
    public interface ViewComponentBuilder extends cc.d {}
  }

  /**
   * Root of the tree the modules lists build: this component parents activity-retained and view;
   * activity-retained parents view-with-fragment and view-model; view-with-fragment parents
   * activity and fragment; activity parents service. A module must appear in one of these lists to
   * take part.
   */
  @Vb.d(modules = {x7.c.class, ActivityRetainedSubcomponentModule.class, ViewSubcomponentModule.class,
      com.renvator.bujuan.imp.AppServiceModule.class, hc.c.class,
      com.renvator.auth.service.AuthServiceModule.class, m8.d.class, u6.c.class, L7.c.class, ba.c.class,
      ac.b_2.class, r7.c.class, com.renvator.module_mesg.imp.MesgServiceModule.class,
      com.renvator.newer.service.NewerServiceModule.class, R6.c.class,
      com.renvator.school.di.SchoolDataModule.class, com.renvator.school.di.SchoolServiceModule.class,
      com.talvirel.module_share.imp.ShareServiceModule.class, Aa.c.class,
      com.renvator.module_user.imp.UserServiceModule.class, jb.f.class})
  @ld.f
  @pd.f
  public abstract static class SingletonComponentBase implements AppInjector, c9.a_2, ac.a_2.b_2, fc.j,
      fc.o.a_2, mc.a_2, nc.b_2 {}

  /**
   * Each interface below names one child component in subcomponents and turns that component's
   * nested builder into the matching cc type; parameter and return types must stay paired.
   */
  @Vb.h(subcomponents = ServiceComponentBase.class)
  @wc.b_2
  public interface ServiceSubcomponentModule {
    /**
     * The parameter type extends cc.g, so this method only widens it; abstract, so no code runs.
     */
    @Vb.a_2
    cc.g createServiceBuilder(ServiceComponentBase.ServiceComponentBuilder serviceComponentBuilder);
  }

  @Vb.h(subcomponents = ActivityComponentBase.class)
  @wc.b_2
  public interface ActivitySubcomponentModule {
    @Vb.a_2
    cc.c createActivityBuilder(ActivityComponentBase.ActivityComponentBuilder activityComponentBuilder);
  }

  @Vb.h(subcomponents = FragmentComponentBase.class)
  @wc.b_2
  public interface FragmentSubcomponentModule {
    @Vb.a_2
    cc.e createFragmentBuilder(FragmentComponentBase.FragmentComponentBuilder fragmentComponentBuilder);
  }

  @Vb.h(subcomponents = ViewModelComponentBase.class)
  @wc.b_2
  public interface ViewModelSubcomponentModule {
    @Vb.a_2
    cc.f createViewModelBuilder(ViewModelComponentBase.ViewModelComponentBuilder viewModelComponentBuilder);
  }

  @Vb.h(subcomponents = ViewWithFragmentComponentBase.class)
  @wc.b_2
  public interface ViewWithFragmentSubcomponentModule {
    @Vb.a_2
    cc.a_2 createViewWithFragmentBuilder(
        ViewWithFragmentComponentBase.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder);
  }

  @Vb.h(subcomponents = ActivityRetainedComponentBase.class)
  @wc.b_2
  public interface ActivityRetainedSubcomponentModule {
    @Vb.a_2
    cc.b_2 createActivityRetainedBuilder(
        ActivityRetainedComponentBase.ActivityRetainedComponentBuilder activityRetainedComponentBuilder);
  }

  @Vb.h(subcomponents = ViewComponentBase.class)
  @wc.b_2
  public interface ViewSubcomponentModule {
    @Vb.a_2
    cc.d createViewBuilder(ViewComponentBase.ViewComponentBuilder viewComponentBuilder);
  }
}
