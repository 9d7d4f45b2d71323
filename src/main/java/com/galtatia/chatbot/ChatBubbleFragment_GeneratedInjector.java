/*
 * Declares the one method an injection component implements to inject a ChatBubbleFragment's
 * members.
 */
package com.galtatia.chatbot;

public interface ChatBubbleFragment_GeneratedInjector {
  void injectChatBubbleFragment(ChatBubbleFragment chatBubbleFragment);
}
