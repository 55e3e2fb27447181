/*
 * Subclasses androidx FileProvider, handing its constructor the XML resource that defines shared
 * file paths.
 */
package com.moengage.core.internal.storage.providers

import androidx.annotation.Keep
import androidx.core.content.FileProvider
import app.moengage.resources.MoEngageXmlResources

@Keep
public class MoEngageFileProvider :
    FileProvider(MoEngageXmlResources.moengage_file_path)
