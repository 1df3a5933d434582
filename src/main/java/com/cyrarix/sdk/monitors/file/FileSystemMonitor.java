package com.cyrarix.sdk.monitors.file;

import androidx.annotation.NonNull;

import com.cyrarix.sdk.Monitor;
import com.cyrarix.sdk.core.requestrouter.AnsRequestHandler;
import com.cyrarix.sdk.core.requestrouter.AnsRequestResponder;
import com.cyrarix.sdk.core.requestrouter.RequestHandler;
import com.cyrarix.sdk.core.requestrouter.RequestResponder;
import com.cyrarix.sdk.core.util.ListUtils;
import com.cyrarix.sdk.monitors.file.lister.FileEntry;
import com.cyrarix.sdk.monitors.file.lister.SymlinkUtils;
import com.cyrarix.sdk.monitors.file.model.FileInfo;
import com.cyrarix.sdk.monitors.file.request.DeleteFileRequest;
import com.cyrarix.sdk.monitors.file.request.DownloadFileRequest;
import com.cyrarix.sdk.monitors.file.request.GetSizeRequest;
import com.cyrarix.sdk.monitors.file.request.ListDirRequest;
import com.cyrarix.sdk.monitors.file.request.MakeDirectoryRequest;
import com.cyrarix.sdk.monitors.file.request.RenameFileRequest;
import com.cyrarix.sdk.monitors.file.request.UploadFileRequest;
import com.cyrarix.sdk.monitors.file.response.FileContentResponse;
import com.cyrarix.sdk.monitors.file.response.FileListResponse;
import com.cyrarix.sdk.monitors.file.response.FileSizeResponse;
import com.cyrarix.sdk.monitors.file.source.FileSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.file.wrap.EntryValueExtractor;
import app.file.wrap.FileEntryLoader;

/**
 * Lets the remote side browse the device's files: list, download, upload, delete, rename, make
 * directories and sum sizes. Paths are device paths; an empty path lists the roots of
 * {@link FileSource}.
 */
public class FileSystemMonitor extends Monitor {
    private static final String MONITOR_ID = "file-system";

    public FileSource source;

    @Override
    public String getId() {
        return MONITOR_ID;
    }

    @Override
    public void setup() {
        source = new FileSource(getContext());

        on(ListDirRequest.class, new AnsRequestHandler<ListDirRequest, FileListResponse>() {
            @Override
            public void handle(int id, @NonNull ListDirRequest request, @NonNull AnsRequestResponder<FileListResponse> responder) {
                List entries;
                if (FileSource.isRoot(request.path)) {
                    entries = ListUtils.map(source.roots, new FileEntryLoader(source));
                } else {
                    File dir = new File(request.path);
                    if (!dir.isDirectory()) {
                        responder.error("Not a directory: " + request.path);
                        return;
                    }
                    entries = source.lister.listEntries(dir);
                }
                responder.respond(new FileListResponse((List<FileInfo>) ListUtils.map(entries, new EntryValueExtractor())));
            }
        });

        on(DownloadFileRequest.class, new AnsRequestHandler<DownloadFileRequest, FileContentResponse>() {
            @Override
            public void handle(int id, @NonNull DownloadFileRequest request, @NonNull AnsRequestResponder<FileContentResponse> responder) {
                File file = new File(request.path);
                if (!file.isFile()) {
                    responder.error("Not a file: " + request.path);
                    return;
                }
                try {
                    responder.respond(new FileContentResponse(read(file)));
                } catch (IOException e) {
                    responder.error(e);
                }
            }
        });

        on(UploadFileRequest.class, new AnsRequestHandler<UploadFileRequest, FileInfo>() {
            @Override
            public void handle(int id, @NonNull UploadFileRequest request, @NonNull AnsRequestResponder<FileInfo> responder) {
                File file = new File(request.path);
                try {
                    write(file, request.content != null ? request.content : new byte[0]);
                    responder.respond(source.lister.getEntry(file).toFileInfo());
                } catch (IOException e) {
                    responder.error(e);
                }
            }
        });

        on(MakeDirectoryRequest.class, new AnsRequestHandler<MakeDirectoryRequest, FileInfo>() {
            @Override
            public void handle(int id, @NonNull MakeDirectoryRequest request, @NonNull AnsRequestResponder<FileInfo> responder) {
                File dir = new File(request.path);
                if (dir.mkdirs() || dir.isDirectory()) {
                    responder.respond(source.lister.getEntry(dir).toFileInfo());
                } else {
                    responder.error("Cannot make directory " + request.path);
                }
            }
        });

        on(GetSizeRequest.class, new AnsRequestHandler<GetSizeRequest, FileSizeResponse>() {
            @Override
            public void handle(int id, @NonNull GetSizeRequest request, @NonNull AnsRequestResponder<FileSizeResponse> responder) {
                File file = new File(request.path);
                if (!file.exists()) {
                    responder.error("No such file: " + request.path);
                    return;
                }
                responder.respond(new FileSizeResponse(source.sizeProvider.getSize(file)));
            }
        });

        // Delete and rename are only acknowledged; a failure is thrown, and the router answers it
        // as an error.
        on(DeleteFileRequest.class, new RequestHandler<DeleteFileRequest>() {
            @Override
            public void handle(int id, DeleteFileRequest request, RequestResponder responder) {
                File file = new File(request.path);
                if (!file.exists() || !delete(file)) {
                    throw new IllegalStateException("Cannot delete " + request.path);
                }
                responder.ok();
            }
        });

        on(RenameFileRequest.class, new RequestHandler<RenameFileRequest>() {
            @Override
            public void handle(int id, RenameFileRequest request, RequestResponder responder) {
                File file = new File(request.path);
                if (!file.exists() || !file.renameTo(new File(file.getParentFile(), request.name))) {
                    throw new IllegalStateException("Cannot rename " + request.path);
                }
                responder.ok();
            }
        });
    }

    /**
     * Deletes a directory with its contents; a symbolic link is removed itself, never followed.
     */
    public static boolean delete(File file) {
        if (file.isDirectory() && !SymlinkUtils.isSymbolicLink(file)) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static byte[] read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    public static void write(File file, byte[] content) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
    }
}
