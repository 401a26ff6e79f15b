package com.vallelia.jiocandidate;

import imageloading.BaseGlideModule;

/**
 * Application-level Glide module.
 */
public class JioGlideModule extends BaseGlideModule {
}
