package com.galtatia;

import android.app.Application;

import com.galtatia.chatbot.ChatbotRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProjectActivityViewModel_Factory implements Factory<ProjectActivityViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ChatbotRepository> chatbotRepositoryProvider;

  public ProjectActivityViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ChatbotRepository> chatbotRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.chatbotRepositoryProvider = chatbotRepositoryProvider;
  }

  @Override
  public ProjectActivityViewModel get() {
    return newInstance(applicationProvider.get(), chatbotRepositoryProvider.get());
  }

  public static ProjectActivityViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ChatbotRepository> chatbotRepositoryProvider) {
    return new ProjectActivityViewModel_Factory(applicationProvider, chatbotRepositoryProvider);
  }

  public static ProjectActivityViewModel newInstance(Application application,
      ChatbotRepository chatbotRepository) {
    return new ProjectActivityViewModel(application, chatbotRepository);
  }
}
