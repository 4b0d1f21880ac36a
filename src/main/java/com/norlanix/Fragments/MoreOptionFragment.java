package com.norlanix.Fragments;

import com.norlanix.Fragments.Menu.FragmentMainMenu;

/**
 * The More tab of the main screen: the main menu, with the screens the bottom bar lacks.
 */
public class MoreOptionFragment extends FragmentMainMenu {
}
