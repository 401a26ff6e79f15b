package com.vallelia.jiocandidate;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Application-level Glide module.
 */
public class JioGlideModule extends AppGlideModule {
}
