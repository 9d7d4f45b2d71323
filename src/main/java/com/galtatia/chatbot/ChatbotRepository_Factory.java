/*
 * Constructs a ChatbotRepository directly through its constructor, taking a Context and a
 * ChatbotApiCallService from two stored providers. get() resolves both, context first, and passes
 * them to newInstance, while create() only stores the providers.
 */
package com.galtatia.chatbot;

import android.content.Context;

import javax.inject.Provider;

public final class ChatbotRepository_Factory implements Provider<ChatbotRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatbotApiCallService> serviceProvider;

  public ChatbotRepository_Factory(Provider<Context> contextProvider,
      Provider<ChatbotApiCallService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ChatbotRepository get() {
    // Every call constructs a new ChatbotRepository, and this class caches nothing between calls.
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static ChatbotRepository_Factory create(Provider<Context> contextProvider,
      Provider<ChatbotApiCallService> serviceProvider) {
    return new ChatbotRepository_Factory(contextProvider, serviceProvider);
  }

  public static ChatbotRepository newInstance(Context context,
      ChatbotApiCallService service) {
    return new ChatbotRepository(context, service);
  }
}
