package com.qualevik.fido.sdk.sample.fragments.face.camera

/**
 * Stand-in for the wrapper of the device camera (CameraX, not served here): it holds no camera,
 * so the camera step that CameraXWrapperLambda2 runs does nothing.
 */
class CameraXWrapper {
    companion object {
        @JvmStatic
        fun `$r8$lambda$suVUjyHN5SvFTMWEsK5njCmfzGk`(wrapper: CameraXWrapper) {
        }
    }
}
