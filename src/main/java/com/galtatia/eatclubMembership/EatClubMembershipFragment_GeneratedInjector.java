/*
 * Declares the hook that injects dependencies into an EatClubMembershipFragment instance.
 */
package com.galtatia.eatclubMembership;

public interface EatClubMembershipFragment_GeneratedInjector {
  void injectEatClubMembershipFragment(EatClubMembershipFragment eatClubMembershipFragment);
}
