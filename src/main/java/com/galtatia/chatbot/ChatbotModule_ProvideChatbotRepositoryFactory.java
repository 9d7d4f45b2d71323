/*
 * Supplies a ChatbotRepository by passing the Context from the stored provider to
 * ChatbotModule.INSTANCE.provideChatbotRepository. A null result is then rejected through Dagger's
 * Preconditions check.
 */
package com.galtatia.chatbot;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatbotModule_ProvideChatbotRepositoryFactory implements Provider<ChatbotRepository> {
  private final Provider<Context> contextProvider;

  public ChatbotModule_ProvideChatbotRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatbotRepository get() {
    // The Context is requested only here, once per get(), never when the factory is created.
    return provideChatbotRepository(contextProvider.get());
  }

  public static ChatbotModule_ProvideChatbotRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new ChatbotModule_ProvideChatbotRepositoryFactory(contextProvider);
  }

  public static ChatbotRepository provideChatbotRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(ChatbotModule.INSTANCE.provideChatbotRepository(context));
  }
}
