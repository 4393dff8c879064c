/*
 * Builds the app's dependency graph as a tree of components. The root component is created once
 * through singletonBuilder with an application context module. Retained, activity, fragment, view,
 * view-model and service components hang below it, and each is made by a builder that checks its
 * one required argument and hands down references to its ancestors. Components that own bindings
 * use a SwitchingProvider whose integer id picks, in a switch, which object to construct from the
 * ancestors' providers. Root-level objects such as the HTTP stack, API service, upload database,
 * DAO, WorkManager and task creator are cached once per root, while repositories and view models
 * are built fresh on every request. View models are matched by class name through key and provider
 * maps, and workers through a factory map keyed by worker class name.
 */
package com.elrolor.system;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import api.ApiServiceModule;

import coil.ImageLoader;

import com.squareup.moshi.Moshi;
import com.elrolor.base.network.interceptors.TokenInterceptor;
import com.elrolor.base.network.interceptors.TokenManager;
import com.elrolor.parent.network.ParentApiService;
import com.elrolor.parent.ui.actcode.ActCodeRepository;
import com.elrolor.parent.ui.login.LoginRepository;
import com.elrolor.parent.ui.me.MeRepository;
import com.elrolor.parent.ui.register.RegisterRepository;
import com.elrolor.parent.ui.sysmessage.SysMessageRepository;
import com.elrolor.parent.ui.task.TaskRepository;
import com.elrolor.parent.ui.taskhome.TaskHomeRepository;
import com.elrolor.parent.ui.uploadvideo.UploadVideoRepository;
import com.elrolor.parent.upload.BatchUploadDaoFactory;
import com.elrolor.parent.upload.BatchUploadDatabaseFactory;
import com.elrolor.parent.upload.TaskCreator;
import com.elrolor.parent.upload.WorkManagerFactory;
import com.elrolor.parent.upload.database.BatchUploadDatabase;
import com.elrolor.parent.upload.worker.CoverUploadWorker;
import com.elrolor.parent.upload.worker.CreateTaskWorker;
import com.elrolor.parent.upload.worker.VideoUploadWorker;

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
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import di.ActivityC;
import di.ActivityRetainedC;
import di.FragmentC;
import di.ServiceC;
import di.SystemApplicationInjector;
import di.ViewC;
import di.ViewModelC;
import di.ViewWithFragmentC;

import image.ImageModule;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import network.MoshiModule;
import network.OkHttpModule;
import network.RetrofitModule;
import network.TokenManagerModule;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import app.upload.batchutil.BatchTaskDao;

/**
 * Acts only as a namespace for the nested builder and component classes; the static
 * singletonBuilder method is the way into the graph.
 */
public abstract class HiltComponents {
  /**
   * Each call returns a new, empty builder, and every build call makes an independent root, so two
   * roots would each hold their own cached HTTP client, database and WorkManager.
   */
  public static SingletonBuilder singletonBuilder() {
    return new SingletonBuilder();
  }

  public static final class SingletonBuilder {
    /**
     * Stays null until the setter runs; build rejects a null value through checkBuilderRequirement
     * instead of creating a root with no context.
     */
    public ApplicationContextModule applicationContextModule;

    public SingletonBuilder() {
    }

    public SingletonBuilder setApplicationContextModule(
        ApplicationContextModule applicationContextModule) {
      // A null argument fails here, at the call site, rather than later in build; returning this
      // allows chained calls.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * The declared return type is the abstract root type, but the object is always a
     * SingletonComponent, which the child builders need as their concrete parent.
     */
    public SystemApplication_HiltComponents$SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponent(applicationContextModule);
    }
  }

  /**
   * Obtained from SingletonComponent.retainedComponentBuilder. The holder must be set before
   * build, otherwise checkBuilderRequirement throws.
   */
  public static final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonComponent singletonComponent;

    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedC build() {
      // The requirement check runs before construction, so no retained component is ever created
      // without a holder having been supplied.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponent(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * Obtained from SingletonComponent.serviceComponentBuilder. The service must be set before
   * build.
   */
  public static final class ServiceBuilder implements ServiceComponentBuilder {
    public final SingletonComponent singletonComponent;

    public Service service;

    public ServiceBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponent(singletonComponent, service);
    }
  }

  /**
   * Obtained from FragmentComponent.viewWithFragmentComponentBuilder. It receives all four
   * ancestors in the constructor, and only the view is supplied afterwards.
   */
  public static final class ViewWithFragmentBuilder implements ViewWithFragmentComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final FragmentComponent fragmentComponent;

    public View view;

    public ViewWithFragmentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        FragmentComponent fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    @Override
    public ViewWithFragmentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  /**
   * Obtained from ActivityComponent.fragmentComponentBuilder. The fragment must be set before
   * build, and the three ancestors are fixed at construction.
   */
  public static final class FragmentBuilder implements FragmentComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public FragmentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Obtained from ActivityComponent.viewComponentBuilder. Unlike ViewWithFragmentBuilder it
   * carries no fragment ancestor, so views built here sit directly under an activity.
   */
  public static final class ViewBuilder implements ViewComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public View view;

    public ViewBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public ViewBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponent(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  /**
   * Created by ActivityComponent for both the view-model factory and getViewModelComponentBuilder.
   * Both the saved-state handle and the lifecycle are required.
   */
  public static final class ViewModelBuilder implements ViewModelComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelC build() {
      // The handle is checked before the lifecycle, so when neither was set the thrown error names
      // SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Obtained from ActivityRetainedComponent.activityComponentBuilder. Every activity component
   * built from one retained component shares that retained parent.
   */
  public static final class ActivityBuilder implements ActivityComponentBuilder {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public Activity activity;

    public ActivityBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Keeps references to its four ancestors and declares no providers of its own.
   */
  public static final class ViewWithFragmentComponent extends ViewWithFragmentC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final FragmentComponent fragmentComponent;

    /**
     * The self-reference lets code written against component fields pass this component the same
     * way it passes its ancestors.
     */
    public final ViewWithFragmentComponent viewWithFragmentComponent = this;

    public ViewWithFragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        FragmentComponent fragmentComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }
  }

  /**
   * Declares no bindings of its own. View-model creation is delegated to the enclosing activity
   * component, and child view components are built from here.
   */
  public static final class FragmentComponent extends FragmentC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final FragmentComponent fragmentComponent = this;

    public FragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating means fragments use the same view-model key map and builder wiring as their
      // activity. Each call still yields a new factory, because the activity method creates one
      // per call.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes its own self-reference as the fragment ancestor, so the view component below it can
      // reach this fragment component.
      return new ViewWithFragmentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }
  }

  /**
   * Keeps references to its three ancestors and declares no providers of its own.
   */
  public static final class ViewComponent extends ViewC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent;

    public final ViewComponent viewComponent = this;

    public ViewComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Holds one provider for each of the nine view-model classes. The providers are not cached, so
   * each get constructs a new view model along with a new repository.
   */
  public static final class ViewModelComponent extends ViewModelC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ViewModelComponent viewModelComponent = this;

    /**
     * These fields are null until initialize runs from the constructor, and nothing may read them
     * earlier.
     */
    public Provider<com.elrolor.parent.ui.actcode.ActCodeViewModel> actCodeViewModelProvider;

    public Provider<com.elrolor.parent.ui.login.LoginViewModel> loginViewModelProvider;

    public Provider<com.elrolor.parent.ui.me.MeViewModel> meViewModelProvider;

    public Provider<com.elrolor.parent.ui.register.RegisterViewModel> registerViewModelProvider;

    public Provider<com.elrolor.parent.ui.sysmessage.SysMessageViewModel> sysMessageViewModelProvider;

    public Provider<com.elrolor.parent.ui.taskhome.TaskHomeViewModel> taskHomeViewModelProvider;

    public Provider<com.elrolor.parent.ui.task.TaskViewModel> taskViewModelProvider;

    public Provider<com.elrolor.parent.ui.uploadvideo.UploadVideoViewModel> uploadVideoViewModelProvider;

    public Provider<com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel> uploadHistoryViewModelProvider;

    public ViewModelComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;

      // Runs after the ancestor fields are assigned, because every SwitchingProvider copies those
      // fields when it is constructed. Calling it first would give the providers null ancestors.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The ids 0 to 8 must match the case labels in SwitchingProvider.get. Swapping two ids would
      // build the wrong class, and the unchecked cast would only fail where the result is used as
      // the declared type.
      this.actCodeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
      this.meViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
      this.sysMessageViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
      this.taskHomeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
      this.taskViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
      this.uploadVideoViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
      this.uploadHistoryViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
    }

    @Override
    public Map getHiltViewModelMap() {
      // The keys are the class-name strings from this component's LazyClassKeyProvider, and the
      // size hint of 9 matches the nine entries. LazyClassKeyMap lets callers look up a provider
      // by Class while the map itself is keyed by name.
      return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(9).put(LazyClassKeyProvider.com_elrolor_parent_ui_actcode_m, actCodeViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_login_x, loginViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_me_z, meViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_register_g0, registerViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_sysmessage_n, sysMessageViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_taskhome_w, taskHomeViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_task_m, taskViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_uploadvideo_g0, uploadVideoViewModelProvider).put(LazyClassKeyProvider.com_elrolor_parent_ui_uploadhistory_i, uploadHistoryViewModelProvider).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Returns an empty map, so no view model in this graph goes through the assisted-creation
      // path.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Each repository method builds a new repository around the shared ParentApiService. For
     * example, creating ActCodeViewModel twice yields two ActCodeRepository objects but only one
     * API service.
     */
    public final ActCodeRepository actCodeRepository() {
      return new ActCodeRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final LoginRepository loginRepository() {
      return new LoginRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final MeRepository meRepository() {
      return new MeRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final RegisterRepository registerRepository() {
      return new RegisterRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final SysMessageRepository sysMessageRepository() {
      return new SysMessageRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final TaskHomeRepository taskHomeRepository() {
      return new TaskHomeRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final TaskRepository taskRepository() {
      return new TaskRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    public final UploadVideoRepository uploadVideoRepository() {
      return new UploadVideoRepository(singletonComponent.provideParentApiServiceProvider.get());
    }

    /**
     * Each field holds a fully qualified view-model class name used as a map key. The same nine
     * strings appear in ActivityComponent.LazyClassKeyProvider, and both copies must stay
     * identical for keys and providers to line up.
     */
    public abstract static class LazyClassKeyProvider {
      public static String com_elrolor_parent_ui_login_x = "com.elrolor.parent.ui.login.LoginViewModel";

      public static String com_elrolor_parent_ui_me_z = "com.elrolor.parent.ui.me.MeViewModel";

      public static String com_elrolor_parent_ui_sysmessage_n = "com.elrolor.parent.ui.sysmessage.SysMessageViewModel";

      public static String com_elrolor_parent_ui_register_g0 = "com.elrolor.parent.ui.register.RegisterViewModel";

      public static String com_elrolor_parent_ui_actcode_m = "com.elrolor.parent.ui.actcode.ActCodeViewModel";

      public static String com_elrolor_parent_ui_uploadhistory_i = "com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel";

      public static String com_elrolor_parent_ui_uploadvideo_g0 = "com.elrolor.parent.ui.uploadvideo.UploadVideoViewModel";

      public static String com_elrolor_parent_ui_taskhome_w = "com.elrolor.parent.ui.taskhome.TaskHomeViewModel";

      public static String com_elrolor_parent_ui_task_m = "com.elrolor.parent.ui.task.TaskViewModel";
    }

    /**
     * A single provider class serves all nine view models, with the constructor id choosing the
     * branch in get. For example, id 1 yields a LoginViewModel built from a new LoginRepository
     * and the root's cached TokenManager.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final ViewModelComponent viewModelComponent;

      public final int id;

      public SwitchingProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ViewModelComponent viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // com.elrolor.parent.ui.actcode.ActCodeViewModel
          return (T) new com.elrolor.parent.ui.actcode.ActCodeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), viewModelComponent.actCodeRepository());

          case 1:
          // com.elrolor.parent.ui.login.LoginViewModel
          return (T) new com.elrolor.parent.ui.login.LoginViewModel(viewModelComponent.loginRepository(), singletonComponent.provideTokenManagerProvider.get());

          case 2:
          // com.elrolor.parent.ui.me.MeViewModel
          return (T) new com.elrolor.parent.ui.me.MeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), viewModelComponent.meRepository());

          case 3:
          // com.elrolor.parent.ui.register.RegisterViewModel
          return (T) new com.elrolor.parent.ui.register.RegisterViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), viewModelComponent.registerRepository());

          case 4:
          // com.elrolor.parent.ui.sysmessage.SysMessageViewModel
          return (T) new com.elrolor.parent.ui.sysmessage.SysMessageViewModel(viewModelComponent.sysMessageRepository());

          case 5:
          // com.elrolor.parent.ui.taskhome.TaskHomeViewModel
          return (T) new com.elrolor.parent.ui.taskhome.TaskHomeViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), viewModelComponent.taskHomeRepository());

          case 6:
          // com.elrolor.parent.ui.task.TaskViewModel
          return (T) new com.elrolor.parent.ui.task.TaskViewModel(viewModelComponent.taskRepository());

          case 7:
          // com.elrolor.parent.ui.uploadvideo.UploadVideoViewModel
          return (T) new com.elrolor.parent.ui.uploadvideo.UploadVideoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule), singletonComponent.taskCreatorProvider.get(), viewModelComponent.uploadVideoRepository());

          case 8:
          // com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel
          return (T) new com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel(singletonComponent.taskCreatorProvider.get());

          default:
          // Any id outside 0 to 8 ends here with the id in the error. That can only happen if
          // initialize is given an id that has no case.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Parent of the activity and view-model components. It keeps one lifecycle object for its whole
   * life and hands out builders for child activity components.
   */
  public static final class ActivityRetainedComponent extends ActivityRetainedC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedComponent(SingletonComponent singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;

      // Called after singletonComponent is set, because the SwitchingProvider built inside
      // initialize copies that field.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes every getActivityRetainedLifecycle call on this component return the
      // same object. Without it, each call would create a separate lifecycle instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call creates a new builder. All activity components built this way share this
      // retained component and therefore its lifecycle object.
      return new ActivityBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 is defined; it yields the retained lifecycle, and any other id throws.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponent singletonComponent;

      public final ActivityRetainedComponent activityRetainedComponent;

      public final int id;

      public SwitchingProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default:
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * The root component. It owns every application-wide provider, and all child components reach
   * shared objects through its fields.
   */
  public static final class SingletonComponent extends SystemApplication_HiltComponents$SingletonC {
    public final ApplicationContextModule applicationContextModule;

    public final SingletonComponent singletonComponent = this;

    /**
     * Each provider is assigned in initialize; their values are built lazily on the first get, not
     * when the component is constructed.
     */
    public Provider<Moshi> provideMoshiProvider;

    public Provider<TokenManager> provideTokenManagerProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<TaskCreator> taskCreatorProvider;

    public Provider<WorkerAssistedFactory<CoverUploadWorker>> coverUploadWorkerFactoryProvider;

    public Provider<WorkerAssistedFactory<CreateTaskWorker>> createTaskWorkerFactoryProvider;

    public Provider<WorkerAssistedFactory<VideoUploadWorker>> videoUploadWorkerFactoryProvider;

    public Provider<OkHttpClient> provideOkHttpClientProvider;

    public Provider<Retrofit> provideRetrofitProvider;

    public Provider<ParentApiService> provideParentApiServiceProvider;

    public Provider<WorkManager> provideWorkManagerProvider;

    public Provider<BatchUploadDatabase> provideBatchUploadDatabaseProvider;

    public Provider<BatchTaskDao> provideBatchUploadDaoProvider;

    public SingletonComponent(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // The module is stored first because SwitchingProviders read applicationContextModule from
      // this component whenever they build a context-dependent object.
      initialize(applicationContextModuleParam);

    }

    // Worker factories keyed by worker class name
    public final Map workerClassMap() {
      // Rebuilt on every call, but the three providers it holds are the cached fields, so the
      // factory objects behind them are reused. The keys are worker class names spelled as
      // strings.
      return MapBuilder.<String, Provider>newMapBuilder(3).put("com.elrolor.parent.upload.worker.CoverUploadWorker", coverUploadWorkerFactoryProvider).put("com.elrolor.parent.upload.worker.CreateTaskWorker", createTaskWorkerFactoryProvider).put("com.elrolor.parent.upload.worker.VideoUploadWorker", videoUploadWorkerFactoryProvider).build();
    }

    public final HiltWorkerFactory workerFactory() {
      // HiltWorkerFactory picks the factory whose key matches the worker class name it is asked
      // for. A worker class outside these three names has no factory here.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(workerClassMap());
    }

    public final TokenInterceptor tokenInterceptor() {
      // Builds a new interceptor around the cached TokenManager. In this document it is called
      // only from case 6, which DoubleCheck runs once per root.
      return new TokenInterceptor(provideTokenManagerProvider.get());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck guarantees exactly one instance even when first requested from several threads
      // at once. That matters for the database, HTTP client and WorkManager, which should not be
      // duplicated.
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonComponent, 0));
      this.provideBatchUploadDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<BatchUploadDatabase>(singletonComponent, 3));
      this.provideBatchUploadDaoProvider = DoubleCheck.provider(new SwitchingProvider<BatchTaskDao>(singletonComponent, 2));
      this.provideTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<TokenManager>(singletonComponent, 7));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonComponent, 6));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonComponent, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonComponent, 5));
      this.provideParentApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ParentApiService>(singletonComponent, 4));
      // SingleCheck caches the result but does not lock, so two threads racing on the first get
      // may each create a factory. That does no harm, because the factory objects hold nothing but
      // the root reference.
      this.coverUploadWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<CoverUploadWorker>>(singletonComponent, 1));
      this.createTaskWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<CreateTaskWorker>>(singletonComponent, 9));
      this.videoUploadWorkerFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<VideoUploadWorker>>(singletonComponent, 10));
      this.provideWorkManagerProvider = DoubleCheck.provider(new SwitchingProvider<WorkManager>(singletonComponent, 12));
      this.taskCreatorProvider = DoubleCheck.provider(new SwitchingProvider<TaskCreator>(singletonComponent, 11));
    }

    @Override
    public void injectSystemApplication(SystemApplication systemApplication) {
      // Delegates to injectSystemApplication2, where the single field assignment on the
      // application happens.
      injectSystemApplication2(systemApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no binding in this graph contributes a value to this flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedBuilder(singletonComponent);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceBuilder(singletonComponent);
    }

    @Override
    public ImageLoader getImageLoader() {
      // Returns the same cached image loader on every call, built from the application context on
      // the first call.
      return imageLoaderProvider.get();
    }

    public final SystemApplication injectSystemApplication2(SystemApplication instance) {
      // Passes a worker factory built at this moment into the application. Workers created through
      // it later pull the DAO and API service from this root's cached providers.
      SystemApplicationInjector.injectWorkerFactory(instance, workerFactory());
      return instance;
    }

    /**
     * Holds thirteen ids, 0 to 12. Asking for the API service (4) builds Retrofit (5), which
     * builds the HTTP client (6) and Moshi (8); the client takes a token interceptor holding the
     * TokenManager (7). Later requests return the cached objects without repeating this chain.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonComponent singletonComponent;

      public final int id;

      public SwitchingProvider(SingletonComponent singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // coil.ImageLoader
          return (T) ImageModule.provideImageLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 1:
          // androidx.hilt.work.WorkerAssistedFactory
          return (T) new WorkerAssistedFactory<CoverUploadWorker>() {
            @Override
            public CoverUploadWorker create(Context context, WorkerParameters parameters) {
              return new CoverUploadWorker(context, parameters, singletonComponent.provideBatchUploadDaoProvider.get(), singletonComponent.provideParentApiServiceProvider.get());
            }
          };

          case 2:
          // app.upload.batchutil.BatchTaskDao
          return (T) BatchUploadDaoFactory.provideBatchUploadDao(singletonComponent.provideBatchUploadDatabaseProvider.get());

          case 3:
          // com.elrolor.parent.upload.database.BatchUploadDatabase
          return (T) BatchUploadDatabaseFactory.provideBatchUploadDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          case 4:
          // com.elrolor.parent.network.ParentApiService
          return (T) ApiServiceModule.provideParentApiService(singletonComponent.provideRetrofitProvider.get());

          case 5:
          // retrofit2.Retrofit
          return (T) RetrofitModule.provideRetrofit(singletonComponent.provideOkHttpClientProvider.get(), singletonComponent.provideMoshiProvider.get());

          case 6:
          // okhttp3.OkHttpClient
          return (T) OkHttpModule.provideOkHttpClient(singletonComponent.tokenInterceptor());

          case 7:
          // com.elrolor.base.network.interceptors.TokenManager
          return (T) TokenManagerModule.provideTokenManager();

          case 8:
          // com.squareup.moshi.Moshi
          return (T) MoshiModule.provideMoshi();

          case 9:
          // androidx.hilt.work.WorkerAssistedFactory
          return (T) new WorkerAssistedFactory<CreateTaskWorker>() {
            @Override
            public CreateTaskWorker create(Context context, WorkerParameters parameters) {
              return new CreateTaskWorker(context, parameters, singletonComponent.provideBatchUploadDaoProvider.get(), singletonComponent.provideParentApiServiceProvider.get());
            }
          };

          case 10:
          // androidx.hilt.work.WorkerAssistedFactory
          return (T) new WorkerAssistedFactory<VideoUploadWorker>() {
            @Override
            public VideoUploadWorker create(Context context, WorkerParameters parameters) {
              return new VideoUploadWorker(context, parameters, singletonComponent.provideBatchUploadDaoProvider.get(), singletonComponent.provideParentApiServiceProvider.get());
            }
          };

          case 11:
          // com.elrolor.parent.upload.TaskCreator
          return (T) new TaskCreator(singletonComponent.provideBatchUploadDaoProvider.get(), singletonComponent.provideWorkManagerProvider.get());

          case 12:
          // androidx.work.WorkManager
          return (T) WorkManagerFactory.provideWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationContextModule));

          default:
          // Unreachable with the ids assigned in initialize; a new id needs a matching case here,
          // or get throws with the id.
          throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Keeps only the root reference and declares no providers of its own.
   */
  public static final class ServiceComponent extends ServiceC {
    public final SingletonComponent singletonComponent;

    public final ServiceComponent serviceComponent = this;

    public ServiceComponent(SingletonComponent singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;
    }
  }

  /**
   * Creates the view-model factory and the key map for its activity, and hands out builders for
   * fragment and view children.
   */
  public static final class ActivityComponent extends ActivityC {
    public final SingletonComponent singletonComponent;

    public final ActivityRetainedComponent activityRetainedComponent;

    public final ActivityComponent activityComponent = this;

    public ActivityComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory from the key map and a new ViewModelBuilder. That builder
      // then makes one view-model component per view model requested through this factory.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Holds nine entries, each value coming from that view model's KeyModule.provide. The key
      // names must match those in ViewModelComponent.getHiltViewModelMap, or a key would have no
      // provider to create the view model.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(9).put(LazyClassKeyProvider.com_elrolor_parent_ui_actcode_m, com.elrolor.parent.ui.actcode.ActCodeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_login_x, com.elrolor.parent.ui.login.LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_me_z, com.elrolor.parent.ui.me.MeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_register_g0, com.elrolor.parent.ui.register.RegisterViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_sysmessage_n, com.elrolor.parent.ui.sysmessage.SysMessageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_taskhome_w, com.elrolor.parent.ui.taskhome.TaskHomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_task_m, com.elrolor.parent.ui.task.TaskViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_uploadvideo_g0, com.elrolor.parent.ui.uploadvideo.UpLoadVideoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_elrolor_parent_ui_uploadhistory_i, com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call, unrelated to the one held inside the factory from
      // getHiltInternalFactoryFactory.
      return new ViewModelBuilder(singletonComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes its own self-reference as the activity ancestor for the fragment.
      return new FragmentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Passes its own self-reference as the activity ancestor, so views built here sit directly
      // under this activity.
      return new ViewBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Holds the same nine class-name strings as ViewModelComponent.LazyClassKeyProvider, and the
     * two copies must stay identical for keys and providers to pair up.
     */
    public abstract static class LazyClassKeyProvider {
      public static String com_elrolor_parent_ui_login_x = "com.elrolor.parent.ui.login.LoginViewModel";

      public static String com_elrolor_parent_ui_me_z = "com.elrolor.parent.ui.me.MeViewModel";

      public static String com_elrolor_parent_ui_sysmessage_n = "com.elrolor.parent.ui.sysmessage.SysMessageViewModel";

      public static String com_elrolor_parent_ui_register_g0 = "com.elrolor.parent.ui.register.RegisterViewModel";

      public static String com_elrolor_parent_ui_actcode_m = "com.elrolor.parent.ui.actcode.ActCodeViewModel";

      public static String com_elrolor_parent_ui_uploadhistory_i = "com.elrolor.parent.ui.uploadhistory.UploadHistoryViewModel";

      public static String com_elrolor_parent_ui_uploadvideo_g0 = "com.elrolor.parent.ui.uploadvideo.UploadVideoViewModel";

      public static String com_elrolor_parent_ui_taskhome_w = "com.elrolor.parent.ui.taskhome.TaskHomeViewModel";

      public static String com_elrolor_parent_ui_task_m = "com.elrolor.parent.ui.task.TaskViewModel";
    }
  }
}
