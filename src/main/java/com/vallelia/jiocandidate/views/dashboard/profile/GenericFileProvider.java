/*
 * Extends the AndroidX FileProvider without adding or overriding any member.
 */
package com.vallelia.jiocandidate.views.dashboard.profile;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
