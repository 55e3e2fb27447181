package com.iap.android.container.resource.protocol

/**
 * 资源下载器
 *
 */
interface IResourceDownloader {
    /**
     * 下载资源
     *
     * @param urls
     */
    fun downLoadResourceFiles(urls: List<String>, callback: IResourceDownLoaderCallback?)
}
